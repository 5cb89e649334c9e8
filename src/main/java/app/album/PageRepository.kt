package app.album

import app.devicetoken.AppDialogs
import app.video.ContentResult
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.zeus.network.RestAPIInterface
import io.reactivex.Observable
import repository.BaseRepository

/** The calls of the type-2 content detail screens, over the injected service. */
class PageRepository : BaseRepository() {

    init {
        AppDialogs().createApiService().inject(this)
    }

    val restInterface: IRestApiService
        get() = restApiService

    /** The call-based service the content request is sent on. */
    val api: RestAPIInterface
        get() = restApi

    /** The video session that the content's inline videos are played with. */
    fun loadSession(): Observable<ContentResult> = restInterface.getContentVideoSession()
}
