/*
 * Starts the People tab list request and returns a new LiveData for it. The params do not shape
 * the request, which uses only URL. They are passed to the CallbackHandler along with this loader
 * and the code 12.
 */
package app.people.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.callbacks2.CallbackHandler
import com.oblalin.aurora.sfcore.network.NetworkResponse
import okhttp3.RequestBody
import retrofit2.Call
import java.util.WeakHashMap

class PeopleTabListLoader : BaseRepository() {
    companion object {
        @JvmField
        var instance: PeopleTabListLoader? = null
    }

    lateinit var liveData: MutableLiveData<NetworkResponse<*>?>

    override fun fetchData(
        URL: String,
        params: WeakHashMap<*, *>?,
        BACKGROUND_CONTENT: RequestBody?
    ): LiveData<NetworkResponse<*>?> {
        // This field is replaced on every call, so earlier returned LiveData objects are no longer
        // referenced here.
        liveData = MutableLiveData<NetworkResponse<*>?>()
        val list = replyItems.getPeopleTabList(URL) as Call<Any?>
        list.enqueue(
            CallbackHandler(
                params,
                this,
                12
            )
        )
        return liveData
    }
}
