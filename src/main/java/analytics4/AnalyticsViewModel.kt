/*
 * Sends a single content-view analytics event per view model instance. bind turns missing values
 * into empty strings and hands them to trackContentView. trackContentView builds the event fields
 * and converts them to a JSON string. It then posts the string through the repository's REST
 * service inside a flow that runs on the IO dispatcher. The flow's results are collected and
 * dropped, so the only effect is the request itself.
 */
package analytics4

import androidx.lifecycle.viewModelScope
import app.context.BaseApplication
import app.ui.AppUtils
import ui.error.BaseViewModel
import app.awards.UiUtils
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.WeakHashMap

class AnalyticsViewModel(val repository: RestRepository):BaseViewModel(null) {

    private var pendingFlag = false
    private  var contentTracked: Boolean = false

    /** [trackContentView] for a loaded content whose values may be missing (sent as ""). */
    fun bind(utmSource: String?, siteId: String?, contentId: String?, pageCategoryKey: String?, pageCategory: String?) =
        trackContentView(utmSource ?: "", siteId ?: "", contentId ?: "", pageCategoryKey ?: "", pageCategory ?: "")

    fun trackContentView(utm_source: String,siteId:String,contentId:String,pageCategoryKey:String,pageCategory:String) {
        // A call with an empty utm_source, for example from bind with a null source, returns
        // without setting the flag, so a later call that has a source can still send.
        if (contentTracked || utm_source.isEmpty()) return
        // The flag is set before the coroutine launches, so a second call is blocked even before
        // the request starts. The flag stays set if the request fails, so there is no retry.
        contentTracked = true
        viewModelScope.launch(Dispatchers.IO) {
            // This shadows the parameter, so the sent pageCategory is the resolved value.
            val pageCategory = UiUtils.resolveDetailRoute(pageCategoryKey, pageCategory)

            val analyticsMap = WeakHashMap<String, String>()
            analyticsMap["utm_source"] = utm_source
            analyticsMap["utm_medium"] = "internal"
            analyticsMap["userAgent"]= AppUtils.buildUserAgent(BaseApplication.getInstance())
            analyticsMap["siteId"] = siteId
            analyticsMap["contentId"]= contentId
            analyticsMap["pageName"]= "SiteContent"
            analyticsMap["pageCategory"]= pageCategory
            analyticsMap["pageGroup"]= "content_detail"
            analyticsMap["originType"]="mobile"
            analyticsMap["origin"]="mobile"

            flow<Any?> {
                emit(Resource.Loading<Any>(isLoading = true, message = ""))

                val jsonstring = AppUtils.mapToJsonString(analyticsMap)

                val result = repository.restService.saveContentAnalytics(body = jsonstring)
                emit(repository.mapResponse(result))


            }.catch { thr->
                emit(Resource.Error<Any>(null, message = "error", exception = repository.mapError(thr)))
            }.collect()
        }
    }
}
