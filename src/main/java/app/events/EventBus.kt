package app.events

import io.reactivex.subjects.PublishSubject

class EventBus {

  /**
   * Subscribers receive only items emitted after they subscribe.
   */
  @JvmField
  val subject: PublishSubject<Any?> = PublishSubject.create()

  companion object {
    // Null until getInstance or a caller creates it.
    @JvmField
    var instance: EventBus? = null

    /** The shared bus, made on first use. */
    @JvmStatic
    fun getInstance(): EventBus = synchronized(EventBus::class.java) {
      instance ?: EventBus().also { instance = it }
    }
  }

}
