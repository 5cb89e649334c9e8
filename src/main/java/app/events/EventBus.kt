package app.events

import io.reactivex.subjects.PublishSubject

class EventBus {

  /**
   * Subscribers receive only items emitted after they subscribe.
   */
  val subject: PublishSubject<Any?> = PublishSubject.create()

  companion object {
    // Not created here. It stays null until assigned, and access is not synchronized.
    var instance: EventBus? = null
  }

}
