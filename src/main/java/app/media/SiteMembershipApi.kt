package app.media

import app.video.UpdateVideoStatusResponse
import app.base.BaseRepository

import io.reactivex.Observable

import java.util.WeakHashMap

/**
 * Requests site membership.
 */
class SiteMembershipApi : BaseRepository() {
    companion object {
        var primaryInstance: SiteMembershipApi? = null
        var secondaryInstance: SiteMembershipApi? = null
    }

    /**
     * A WeakHashMap holds its keys weakly, so an entry can disappear once its key is unreachable
     * elsewhere.
     */
    fun getSiteMembership(siteIdMap: WeakHashMap<Any?, Any?>): Observable<UpdateVideoStatusResponse> {
        return restInterface.requestSiteMembership(siteIdMap)
    }

    /** Asks to join the private site whose id is under "data" in [body]. */
    fun siteMembershipLiveData(body: Map<String, String>): Observable<UpdateVideoStatusResponse> {
        return restInterface.requestSiteMembership(mapOf<Any?, Any?>("siteId" to body["data"]))
    }
}
