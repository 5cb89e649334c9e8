/*
 * Bridges an RxJava Observable to a Retrofit request. When the Observable is subscribed, it picks
 * an endpoint by type and enqueues the call with an ApiCallback that holds the emitter, so
 * subscribers get results asynchronously.
 */
package app.media

import app.base.BaseRestActivity

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.LinkedHashMap
import org.json.JSONObject
import retrofit2.Call

class ContentDetailSubscriber(private val repository: BaseRestActivity, private val mapData: LinkedHashMap<String, Any>, private val type: Int) :
    ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (type) {
            // Type 0 sends the map as a JSON string and tags the callback 1. Other types pass the
            // map unchanged and tag it 0. If the call is null, nothing is enqueued and the emitter
            // gets nothing from here.
            0 -> {
                val dataConverter  = JSONObject(mapData)
                val call = repository.restService.getRelatedContent(dataConverter.toString())
                call?.enqueue(ApiCallback(emitter, repository, 1))
            }
            else -> {
                val call: Call<PageResponse>? = repository.restService.getPageDetailAPI(mapData)
                call?.enqueue(ApiCallback(emitter, repository, 0))
            }
        }

    }
}
