package app.people.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.callbacks2.CallbackHandler
import com.oblalin.aurora.sfcore.network.NetworkResponse
import okhttp3.z_2
import retrofit2.Call
import java.util.WeakHashMap

class PeopleTabFilterLoader : BaseRepository() {
    companion object {
        var instance: PeopleTabFilterLoader? = null
    }

    lateinit var result: MutableLiveData<NetworkResponse<*>?>

    override fun fetch(
            URL: String,
            hashMap: WeakHashMap<String, Any>?,
            BACKGROUND_CONTENT: z_2
    ): LiveData<NetworkResponse<*>?> {
        result = MutableLiveData()
        var call: Call<*> = replyItems.getPeopleTabFilterData(hashMap, URL)
        // Requires a non-null map that holds an "action" entry. When that entry is
        // "getFieldValues", the custom-filter call replaces the default filter call.
        if (hashMap?.get("action")!! == "getFieldValues"){
            call = replyItems.getPeopleTabCustomFilterData(hashMap, URL)
        }
        // The handler is tagged 11 here, while the list loader uses 12.
        call.enqueue(
                CallbackHandler(
                        hashMap,
                        this,
                        11
                )
        )
        return result
    }
}
