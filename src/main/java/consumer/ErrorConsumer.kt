package consumer

import app.logging.PrimarySource
import app.logging.SessionStateListener
import feed.event.FavouriteEvent
import io.reactivex.subjects.PublishSubject

/**
 * Error handler of a favourite / un-favourite request. The screens showed the new state as soon
 * as the request started, so a failure publishes the previous state of [itemId] again:
 * kind 1 a file (FavouriteFilesViewModel), kind 2 a person (the favourite people list).
 */
class ErrorConsumer(
    private val kind: Int,
    private val target: Any?,
    private val itemId: String,
    private val favourite: Boolean
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(error: Any?) {
        val event = FavouriteEvent()
        event.isFavourite = !favourite
        when (kind) {
            1 -> {
                event.itemId = itemId
                (SessionStateListener.getInstance().target as PublishSubject<Any>).onNext(event)
            }
            2 -> {
                event.peopleId = itemId
                (PrimarySource.getInstance().target as PublishSubject<Any>).onNext(event)
            }
        }
    }
}
