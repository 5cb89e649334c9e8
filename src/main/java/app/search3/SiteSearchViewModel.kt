package app.search3

import android.os.Bundle
import androidx.databinding.MultiTypeFlowCollector
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.flow.SiteRepository
import results.ApiResult
import results.ErrorResult
import results.SplashEventIdle
import app.ui.AppUtils
import ui.error.BaseViewModel
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import eventbus.EventBus
import results.AppInstalledEvent
import sitemodel.PageListingResult
import retrofit2.a_2
import java.util.WeakHashMap

class SiteSearchViewModel(
    private val siteRepository: SiteRepository,
    scheduler: a_2
) : BaseViewModel(null) {

    private val scheduler: BaseSchedulerProvider = scheduler

    private val statusLiveData = h0_2<Any>()
    private val errorLiveData = h0_2<Any>()
    private val loadingLiveData = h0_2<Any>()

    private val uiScope = CoroutineScope(Dispatchers.Main)

    var searching = false

    private var data = ArrayList<Any>()

    private val emptyStateLiveData = h0_2<Any>()

    val resultsFlow = MutableStateFlow<ApiResult>(SplashEventIdle)


    /** The query of the last search, which names the site. */
    private var lastQuery: Map<String, String?> = emptyMap()

    /** The site's details from each answered search; other states give null. */
    fun getSiteDetail(): Flow<PageListingResult?> = resultsFlow.map { result ->
        ((result as? AppInstalledEvent)?.data as? BaseResponse<*>)?.result as? PageListingResult
    }

    /**
     * Asks to join the site of the last search. When the request is answered, the event bus
     * tells the screen, which searches again and shows the request as sent.
     */
    fun requestAccess(details: PageListingResult) {
        val json = AppUtils.mapToJsonString(WeakHashMap(lastQuery))
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            siteRepository.requestAccess(json).collect { result ->
                if (result is AppInstalledEvent) {
                    withContext(Dispatchers.Main) { EventBus.getInstance().post(details) }
                }
            }
        }
    }

    fun search(arguments: Bundle) {
        val defaultQuery = WeakHashMap<String, String?>()

        // Every search starts from the latest filter with an empty term.
        defaultQuery.put("filter", "latest")
        defaultQuery.put("term", "")
        // A non-empty chatterGroupId wins. Otherwise a siteId that AppUtils treats as a Salesforce
        // feed id is sent as chatterGroupId, and anything else goes as siteId, so exactly one key
        // is sent.
        if(arguments.getString("chatterGroupId") != null && arguments.getString("chatterGroupId") != ""){
            defaultQuery.put("chatterGroupId", arguments.getString("chatterGroupId"))
        }else if(AppUtils.isSalesforceFeedId(arguments.getString("siteId"))){
            defaultQuery.put("chatterGroupId", arguments.getString("siteId"))
        }else {
            defaultQuery.put("siteId", arguments.getString("siteId"))
        }

        searching = true
        lastQuery = HashMap(defaultQuery)

        // This handler clears searching and passes the failure on as an error result, so failures
        // in the request or in collecting end the search in its error state.
        val exceptionHandler = CoroutineExceptionHandler { _, t ->
            searching = false
            resultsFlow.value = ErrorResult(t)
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            // The JSON body is built from the same map used as the query, off the main thread.
            val json = AppUtils.mapToJsonString(defaultQuery)

            siteRepository.getSiteStatus(defaultQuery, json)
                .collect(MultiTypeFlowCollector(this@SiteSearchViewModel, 14))
        }
    }

}
