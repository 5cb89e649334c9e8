package app.store

import app.bootstrap.AppBootstrap
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Chat events, as one app-wide stream (the instance is made once, by its getter). */
class ChatStore {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    /** The image URLs the web content's bridge sends (imageSubject): the detail screens open them full screen. */
    val observable: Observable<Any>
        get() = imageSubject

    /** The same image stream, as the type-2 page names it. */
    val messages: Observable<Any>
        get() = imageSubject

    /** Image URLs sent from web content. */
    @JvmField
    val imageSubject: PublishSubject<Any> = PublishSubject.create()

    /** The image URLs tapped in web content, as the event screen opens them full screen. */
    val coverImageClicks: Observable<Any>
        get() = imageSubject

    companion object {
        /** The shared store, made once by AppBootstrap. */
        @JvmStatic
        fun getInstance(): ChatStore = AppBootstrap.chatStore!!

        @JvmField
        var instance: ChatStore? = null
    }
}
