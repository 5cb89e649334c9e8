/*
 * Requests one page of a site's category page listing and passes the outcome to the caller's
 * FlowCollector. collect sends siteId as a path parameter and the paging and filter fields as a
 * JSON body. A successful response becomes a ContentSection of type 19 carrying the next page
 * token, and an ErrorResult is mapped and emitted as an error.
 */
package app.home

import app.diagnostics.ResponseMapper
import shared.ContentListBuilder
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import sitemodel.PageListingResult
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import app.homemodel.ContentSection
import java.util.WeakHashMap

class PageListingFlow(val siteId: String, val categoryId: String, val nextPageToken: String, val size: String, val repository: LocalDataRepository) {
    suspend fun collect(collector: FlowCollector<ApiResult>) {

        // siteId is sent twice, once as a path parameter and once in the JSON body built below.
        val pathParams = WeakHashMap<String, String>()
        pathParams["siteId"] = siteId
        val map = WeakHashMap<String, String?>()
        map["siteId"] = siteId
        map["sortBy"] = "displayOrder"
        map["categoryId"] = categoryId
        map["nextPageToken"] = nextPageToken
        map["size"] = size
        map["groupCategories"] = "false"
        val restApiService = repository.restApiService
        // The map becomes the request body, with nextPageToken and size passed through as given
        // and groupCategories sent as the string "false".
        val jsonObject = JSONObject(map as Map<*, *>?)
        val response = restApiService.getPageListingOnCategoryObvaFen(
            pathParams,
            jsonObject.toString()
        )
        // Only the AppInstalledEvent and ErrorResult branches emit, so any other mapped result
        // reaches the collector as nothing.
        when (val result = ResponseMapper.mapResponse(response)) {
            is AppInstalledEvent -> {
                val baseResponse = result.data as BaseResponse<PageListingResult>?
                val pageList = ContentListBuilder(1).buildPageList(
                    baseResponse?.result, "page_categories"
                )
                val pageContentSection = ContentSection(
                    pageList,
                    type = 19,
                    next_page_token = baseResponse?.result?.blogNextPageToken
                )

                collector.emit(AppInstalledEvent(pageContentSection, null))
            }
            is ErrorResult -> {
                val errorResult = ResponseMapper.mapError(result.throwable)

                // The original throwable is replaced by whatever ResponseMapper.mapError derives
                // from it.
                collector.emit(ErrorResult(null, "error", errorResult))
            }
        }

    }
}
