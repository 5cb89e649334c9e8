package app.album

import app.devicetoken.AppDialogs
import app.video.ContentResult
import com.oblalin.aurora.network.IRestApiService
import io.reactivex.Observable
import repository.BaseRepository

/** The calls of the type-2 content detail screens, over the injected service. */
class PageRepository : BaseRepository() {

    init {
        AppDialogs().createApiService().inject(this)
    }

    val restInterface: IRestApiService
        get() = restApiService

    /** The video session that the content's inline videos are played with. */
    fun loadSession(): Observable<ContentResult> = restInterface.getContentVideoSession()
}
