/*
 * Sends an app-launch analytics event through the view model's scope and repository. It uses the
 * same pattern as content tracking, with fixed page values and empty source, site and content.
 * launch returns at once, so callers do not wait for the request.
 */
package analytics4

import androidx.lifecycle.viewModelScope
import app.context.BaseApplication
import app.ui.AppUtils
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.WeakHashMap

suspend fun AppLaunchTracking(viewModel: AnalyticsViewModel,) {
    // WeakHashMap for analytics

    viewModel.viewModelScope.launch(Dispatchers.IO) {
        val analyticsMap = WeakHashMap<String, String>()
        analyticsMap["utm_source"] = ""
        analyticsMap["utm_medium"] = "internal"
        analyticsMap["userAgent"] = AppUtils.buildUserAgent(BaseApplication.getInstance())
        analyticsMap["siteId"] = ""
        analyticsMap["contentId"] = ""
        analyticsMap["pageName"] = "AppLaunch"
        analyticsMap["pageCategory"] = "app_launch"
        analyticsMap["pageGroup"] = "app_launch"
        analyticsMap["originType"] = "mobile"
        analyticsMap["origin"] = "mobile"

                // The emitted Loading and mapped response are collected without use. Failures
                // become a Resource.Error, which is discarded too.
                flow<Any?> {
                    emit(Resource.Loading<Any>(isLoading = true, message = ""))

                    val jsonstring = AppUtils.mapToJsonString(analyticsMap)

                    val result = viewModel.repository.restService.saveContentAnalytics(body = jsonstring)
                    emit(viewModel.repository.mapResponse(result))

                }.catch { thr ->
                    emit(Resource.Error<Any>(null, message = "error", exception = viewModel.repository.mapError(thr)))
                }.collect()

    }
}
