package notifications.list

import app.model.NotificationItem
import app.model.feed.LoadMoreItem
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Loads a page of notifications with [query] ([kind] 2, the notification list): emits a
 * [NotificationNextPage], or a [LoadMoreItem] when a further page fails; a failed first page is
 * an error.
 */
class NotificationsSource(
    private val repository: FileDetailsRepository,
    private val query: Map<String, Any>,
    private val kind: Int
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val loadingMore = query.containsKey("nextPageToken")
        try {
            val response = repository.getNotifications(query)
            val page = response.body()?.result
            if (!response.isSuccessful || page == null) throw repository.errorFromResponse(response)
            val items = ArrayList<Any>(page.listOfItems.orEmpty())
            val token = page.nextPageToken?.toIntOrNull() ?: -1
            val lastRead = items.indexOfFirst { (it as? NotificationItem)?.isRead == true }
            emitter.onNext(NotificationNextPage(token, items.isEmpty(), items, lastRead))
            emitter.onComplete()
        } catch (e: Throwable) {
            if (loadingMore) {
                emitter.onNext(LoadMoreItem(e))
                emitter.onComplete()
            } else {
                emitter.tryOnError(repository.mapError(e))
            }
        }
    }
}
