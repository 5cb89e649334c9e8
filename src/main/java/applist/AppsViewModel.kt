package applist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.navigation_drawer.apps.model.Apps
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The type-1 apps screen: the launchpad's apps, and whether they load the first time (shimmer) or
 * again (pull to refresh).
 */
class AppsViewModel : ViewModel() {

    private class Repository : BaseRepository() {
        init {
            AppComponentBuilder().build().inject(this)
        }
    }

    val appList = MutableLiveData<ArrayList<ListOfApp>>()
    val isRefreshing = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val showShimmer = MutableLiveData<Boolean>()
    /** Set while a pull to refresh runs, so a second one waits for it. */
    val refreshing = h0_2<Boolean>()

    private val repository by lazy { Repository() }

    /** Loads the apps; [refresh] keeps the list shown while they load again. */
    fun fetchAppList(data: String, refresh: Boolean) {
        if (!AppUtils.isNetworkAvailable()) {
            stopLoading()
            return
        }
        isLoading.postValue(true)
        showShimmer.postValue(!refresh && appList.value.isNullOrEmpty())
        repository.replyItems.getAppList(data).enqueue(object : Callback<BaseResponse<Apps>> {
            override fun onResponse(call: Call<BaseResponse<Apps>>, response: Response<BaseResponse<Apps>>) {
                stopLoading()
                val apps = response.body()?.result?.listOfApps
                if (response.isSuccessful && apps != null) appList.postValue(apps)
            }

            override fun onFailure(call: Call<BaseResponse<Apps>>, t: Throwable) {
                stopLoading()
            }
        })
    }

    private fun stopLoading() {
        isLoading.postValue(false)
        showShimmer.postValue(false)
        isRefreshing.postValue(false)
        refreshing.j(false)
    }
}
