package app.people.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.callbacks2.CallbackHandler
import com.oblalin.aurora.sfcore.network.NetworkResponse
import okhttp3.z_2
import retrofit2.Call
import java.util.WeakHashMap

class PeopleTabListLoader : BaseRepository() {
    companion object {
        var instance: PeopleTabListLoader? = null
    }

    lateinit var result: MutableLiveData<NetworkResponse<*>?>

    override fun fetch(
        URL: String,
        params: WeakHashMap<String, Any>?,
        BACKGROUND_CONTENT: z_2
    ): LiveData<NetworkResponse<*>?> {
        // Each fetch creates a new LiveData, and the caller gets this one.
        result = MutableLiveData<NetworkResponse<*>?>()
        // Only the URL goes into the request, so params reach only the callback handler.
        val list: Call<*> = replyItems.getPeopleTabList(URL)
        list.enqueue(
            CallbackHandler(
                params,
                this,
                12
            )
        )
        return result
    }
}
