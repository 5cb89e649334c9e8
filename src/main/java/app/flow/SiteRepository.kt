package app.flow

import app.base.BaseRestActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import results.ApiResult
import java.util.WeakHashMap

/** The site request screen's repository: a site's status and the request to join it. */
class SiteRepository : BaseRestActivity() {

    /** One mapped result of the site's status request (see [SiteStatusFlowCollector]). */
    fun getSiteStatus(header: WeakHashMap<String, String?>, siteId: String): Flow<ApiResult> = flow {
        SiteStatusFlowCollector(this@SiteRepository, header, siteId).collect(this)
    }

    /** The mapped answer to a request to join the site that [json] names. */
    fun requestAccess(json: String): Flow<ApiResult> = flow {
        emit(mapResponse(restService.requestSiteAccess(json)))
    }
}
