package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import com.oblalin.aurora.sfcore.network.NetworkResponse
import app.callbacks2.CallbackHandler
import java.util.WeakHashMap
import okhttp3.z_2

class BlogsProfileViewModel : BaseRepository() {

    lateinit var liveData: MutableLiveData<NetworkResponse<*>>

    companion object {
        internal var instance: BlogsProfileViewModel? = null
    }

    override fun load(id: String, paramsMap: WeakHashMap<String, String>, payload: z_2): LiveData<NetworkResponse<*>> {

        // Each load replaces liveData, so every call returns a distinct object.
        liveData = MutableLiveData()
        // Only id builds the request; paramsMap goes to the handler alone.
        replyItems.getBlogs_Profile(id).enqueue(CallbackHandler(paramsMap, this, 14))
        return liveData
    }

}
