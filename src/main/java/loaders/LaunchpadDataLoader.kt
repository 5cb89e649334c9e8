/*
 * Loads the launchpad's apps and links from two endpoints in one coroutine and publishes them
 * through LiveData. loadData uses isLoading to refuse overlapping runs and stops early when the
 * network is down. It then fetches the apps before the links. On success it refills primaryItems
 * and secondaryItems and posts copies of them to imageLoader and hostActivity; on any failure it
 * posts the throwable to statusLiveData. Either way it clears the loading flags afterwards.
 */
package loaders

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.http.NetworkLoggingInterceptor
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.simpplr.cb.envestnet.R
import items.LaunchpadAppItem
import items.LaunchpadLinkItem
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * The type-2 launchpad: its apps ([imageLoader]) and links ([hostActivity]), loaded together. The
 * loading flag shows in [loadingController] and [loadingState]; a failed load in [statusLiveData].
 */
class LaunchpadDataLoader : ViewModel() {

    /**
     * Holds the listOfItems array of each response's result; a missing body, result or array is
     * read as an empty list.
     */
    class Page<T> {
        var listOfItems: ArrayList<T>? = null
    }

    interface Service {
        @GET("v1/launchpad/apps")
        suspend fun getApps(): Response<BaseResponse<Page<LaunchpadAppItem>>>

        @GET("v1/launchpad/links")
        suspend fun getLinks(): Response<BaseResponse<Page<LaunchpadLinkItem>>>
    }

    val imageLoader = MutableLiveData<ArrayList<LaunchpadAppItem?>>()
    val hostActivity = MutableLiveData<ArrayList<LaunchpadLinkItem?>>()
    val loadingController = MutableLiveData<Boolean>()
    val statusLiveData = MutableLiveData<Throwable?>()
    val loadingState = h0_2<Boolean>()
    /** [loadingState] under the name the type-1 links tab reads. */
    val refreshing: h0_2<Boolean> get() = loadingState

    val primaryItems = ArrayList<LaunchpadAppItem?>()
    val secondaryItems = ArrayList<LaunchpadLinkItem?>()

    var isDataLoaded = false
    var isLoading = false

    /** The toolbar's title while the launchpad shows; null for the default one. */
    var toolbarTitle: String? = null

    /** Column width of the app grid, for the current screen. */
    var columnWidth = 0

    fun setResources(resources: Resources) {
        columnWidth = resources.getDimensionPixelSize(R.dimen.launchpad_column_width)
    }

    /** Loads the apps and links again. */
    fun load(context: Context) = loadData(context)

    fun loadData(context: Context) {
        // A call made while a load is running is dropped, not queued.
        if (isLoading) return
        // When offline, no request is made, statusLiveData gets a marker throwable, and
        // loadingController is left unchanged.
        if (!AppUtils.isNetworkAvailable()) {
            loadingState.m(false)
            statusLiveData.value = Throwable("ERROR_INTERNETCONNECTION")
            return
        }
        isLoading = true
        loadingController.value = true
        viewModelScope.launch {
            try {
                val api = service()
                val apps = api.getApps()
                val links = api.getLinks()
                // Both calls must succeed. The message comes from the apps response even when only
                // the links failed. A failure skips the list updates, so the previous items stay.
                if (!apps.isSuccessful || !links.isSuccessful) throw Throwable(apps.message())
                primaryItems.clear()
                primaryItems.addAll(apps.body()?.result?.listOfItems.orEmpty())
                secondaryItems.clear()
                secondaryItems.addAll(links.body()?.result?.listOfItems.orEmpty())
                // Copies are posted, so observers do not hold the lists that the next successful
                // load clears and refills.
                imageLoader.value = ArrayList(primaryItems)
                hostActivity.value = ArrayList(secondaryItems)
                isDataLoaded = true
                // A null status tells observers that the latest load succeeded.
                statusLiveData.value = null
            } catch (e: Throwable) {
                statusLiveData.value = e
            } finally {
                // This block runs after success and failure alike, so a later loadData is never
                // blocked by a stale isLoading.
                isLoading = false
                loadingController.value = false
                loadingState.m(false)
            }
        }
    }

    private fun service(): Service {
        // Retrofit needs a base URL that ends in a slash, so a base without one gets a slash
        // appended.
        val base = a0_2.u().let { if (it.endsWith("/")) it else "$it/" }
        // A new client and service are built for each load, each with the logging interceptor.
        val client = OkHttpClient.Builder().addInterceptor(NetworkLoggingInterceptor()).build()
        return Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(Service::class.java)
    }
}
