package viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import network3.RequestData
import network3.ResponseHolder
import org.json.JSONObject

/** Sends a share request of the composer: its params go as the request's JSON. */
class ShareContentFunction(private val viewModel: ShareContentViewModel) : Function<RequestData, LiveData<ResponseHolder>> {

    override fun apply(input: RequestData): LiveData<ResponseHolder> {
        val data = JSONObject()
        input.params?.forEach { (key, value) -> if (key != null) data.put(key.toString(), value) }
        return viewModel.repository.share(data.toString(), HashMap())
    }
}
