package bus

import io.reactivex.subjects.PublishSubject

/** Carries attachment events (files picked, uploads done) to the compose screen; kind tells the use. */
class AttachmentEventBus(@JvmField val kind: Int) {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        /** Made by the first subscriber, under a lock on the class. */
        @JvmField
        @Volatile
        var instance: AttachmentEventBus? = null
    }
}
