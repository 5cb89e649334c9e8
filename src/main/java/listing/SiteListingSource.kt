package listing

import app.home2.DashboardRepository
import app.home2.ResponseCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

/**
 * A home or site-home listing request, emitted through [ResponseCallback]. Kind 2 asks for a page
 * of latest content with [query] (filter, siteId, size, nextPageToken) as JSON; [site] names the
 * site the page belongs to.
 */
class SiteListingSource(
    private val kind: Int,
    private val repository: DashboardRepository,
    private val site: Map<String, String>,
    private val query: Map<String, String>
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val api = repository.api
        if (api == null) {
            emitter.onError(IllegalStateException("The home service is not set"))
            return
        }
        api.getSiteListing(JSONObject(query).toString()).enqueue(ResponseCallback(emitter, repository, 1))
    }
}
