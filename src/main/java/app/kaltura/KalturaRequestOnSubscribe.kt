/*
 * Sends one Kaltura media request on subscription. Type 0 calls addContent and any other type
 * calls add, each with a URL built from the Kaltura URL in AppPreferences, the params and the JSON
 * body. The reply arrives asynchronously and is passed to the emitter through EmitterCallback.
 */
package app.kaltura

import com.google.gson.JsonObject as o_2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.media.EmitterCallback

class KalturaRequestOnSubscribe(
    private val repository: KalturaRepository,
    private val params: LinkedHashMap<String, String>,
    private val data: o_2,
    private val type: Int
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (type) {
            0 -> repository.api?.addContent(app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/media/action/addContent", params, data)?.enqueue(
                EmitterCallback(emitter, 6)
            )

            else -> repository.api?.addEntry(app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/media/action/add", params, data)?.enqueue(
                EmitterCallback(emitter, 4)
            )
        }
    }
}
