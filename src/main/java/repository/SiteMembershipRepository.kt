package repository

import app.devicetoken.AppDialogs
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.network.IRestApiService
import io.reactivex.Observable

/** The membership calls of the type 2 site screens: leave, request and the user's status. */
class SiteMembershipRepository : BaseRepository() {

    init {
        AppDialogs().createApiService().inject(this)
    }

    val restInterface: IRestApiService
        get() = restApiService

    /** Asks to join the private site. */
    fun requestMembership(siteId: String): Observable<BaseResponse<Any>> =
        restInterface.requestSiteMembership(siteId)

    fun getMembershipStatus(siteId: String): Observable<BaseResponse<Any>> =
        restInterface.getSiteMembershipStatus(siteId)
}
