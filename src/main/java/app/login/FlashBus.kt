package app.login

import io.reactivex.subjects.PublishSubject

/** The bus of notification actions raised during the log-in flow. */
object FlashBus {

    @JvmField
    val subject: PublishSubject<NotificationAction> = PublishSubject.create()

    @JvmStatic
    fun dispatch(action: NotificationAction) {
        subject.onNext(action)
    }
}

/** What the notification side is asked to do. */
sealed class NotificationAction {
    /** The server is to be told again after a log-in (the app or the user changed). */
    class ServerAfterApplicationUpdate : NotificationAction()
}
