/*
 * On subscription, runs the file search synchronously with the request's query, size and offset.
 * It emits one page, empty when the list is missing, and then completes; any failure becomes a
 * single error.
 */
package filesearch

import app.home.LocalDataRepository
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import models.FavoriteItem
import requests.ActivityRequest

/** Runs the file search of [request] ([kind] 0: the intranet's files) and emits the page found. */
class FileSearchSource(
    private val repository: LocalDataRepository,
    private val request: ActivityRequest,
    private val kind: Int
) : ObservableOnSubscribe<ArrayList<FavoriteItem>> {

    override fun subscribe(emitter: ObservableEmitter<ArrayList<FavoriteItem>>) {
        try {
            val params = HashMap<String, Any?>()
            params["term"] = request.q
            params["size"] = request.size
            params["offset"] = request.offset
            // execute() blocks, so the observable must be subscribed on a background scheduler.
            val response = repository.restService.searchFiles(params).execute()
            val page = response.body()?.result
            // The bad answer thrown here is caught below, so it also passes through mapError.
            if (!response.isSuccessful || page == null) throw repository.errorFromResponse(response)
            emitter.onNext(page.listOfItems ?: ArrayList())
            emitter.onComplete()
        } catch (e: Throwable) {
            // If the subscriber has already disposed, tryOnError drops the error instead of
            // raising it globally.
            emitter.tryOnError(repository.mapError(e))
        }
    }
}
