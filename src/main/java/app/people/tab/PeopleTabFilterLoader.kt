/*
 * Starts the People tab filter request and returns a new LiveData for it. The call is enqueued
 * with a CallbackHandler that gets the params, this loader and the code 11. When the params'
 * action is getFieldValues, the custom-filter call replaces the general one.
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

class PeopleTabFilterLoader : BaseRepository() {
    companion object {
        @JvmField
        var instance: PeopleTabFilterLoader? = null
    }

    lateinit var liveData: MutableLiveData<NetworkResponse<*>?>

    override fun fetchData(
            URL: String,
            hashMap: WeakHashMap<*, *>?,
            BACKGROUND_CONTENT: RequestBody?
    ): LiveData<NetworkResponse<*>?> {
        // This field is replaced on every call, so a LiveData returned by an earlier call is no
        // longer the one held here.
        liveData = MutableLiveData()
        var call = replyItems.getPeopleTabFilterData(hashMap, URL) as Call<Any?>
        // hashMap must be non-null and hold an action entry, otherwise the !! throws
        // NullPointerException before anything is enqueued.
        if (hashMap?.get("action")!! == "getFieldValues"){
            call = replyItems.getPeopleTabCustomFilterData(hashMap, URL) as Call<Any?>
        }
        call.enqueue(
                CallbackHandler(
                        hashMap,
                        this,
                        11
                )
        )
        return liveData
    }
}
