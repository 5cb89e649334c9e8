/*
 * Posts a poll vote: the id goes under the key "data" to postVoteOnPoll, the call is enqueued with
 * t_2(this, 9), and data is returned.
 */
package app.poll

import androidx.lifecycle.LiveData
import androidx.lifecycle.h0_2
import app.base.BaseRepository
import com.bumptech.glide.load.engine.t_2
import com.oblalin.aurora.sfcore.network.NetworkResponse
import okhttp3.RequestBody
import java.util.HashMap
import java.util.WeakHashMap

class PollVoteViewModel : BaseRepository() {

    companion object {
        /**
         * A shared slot in the companion; nothing in this class sets it.
         */
        var instance: PollVoteViewModel? = null
    }

    lateinit var data: h0_2<NetworkResponse<*>>

    override fun fetchData(id: String, default: WeakHashMap<Any?, Any?>?, request: RequestBody?):
            LiveData<NetworkResponse<*>> {
        // Each call replaces data, so the field refers only to the holder from the latest call.
        data = h0_2()
        val params = HashMap<String, String>()
        params.put("data", id)

        val call = replyItems.postVoteOnPoll(params)
        call.enqueue(t_2(this, 9))

        // Returned without waiting for the enqueued call.
        return data
    }

}
