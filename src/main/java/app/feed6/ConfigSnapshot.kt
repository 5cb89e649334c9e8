package app.feed6

import app.flow.SiteRepository
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * One site-list request with [filters] (entries without a value are left out): kind 0 asks for the
 * site categories, any other kind (3 favourites, 5 the featured, my, popular and category lists)
 * for a page of sites. The answer is emitted, a failed request is the stream's error.
 */
class ConfigSnapshot(
    private val repository: SiteRepository,
    private val filters: LinkedHashMap<String, Any?>,
    private val kind: Int
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val params = LinkedHashMap<String, Any>()
        for ((key, value) in filters) {
            if (value != null) params[key] = value
        }
        try {
            val response = if (kind == 0) {
                repository.restService.getSiteCategoriesPage(params).execute()
            } else {
                repository.restService.getSiteListPage(params).execute()
            }
            val body = response.body()
            if (response.isSuccessful && body != null) {
                emitter.onNext(body)
                emitter.onComplete()
            } else {
                emitter.onError(Throwable(response.code().toString()))
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
