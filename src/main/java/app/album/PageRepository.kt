package app.album

import app.base.BaseRestActivity
import app.devicetoken.AppDialogs
import app.media.ContentValidationCollector
import app.video.ContentResult
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.zeus.network.RestAPIInterface
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.BaseRepository
import results.ApiResult

/** The calls of the type-2 content detail screens, over the injected services. */
class PageRepository : BaseRestActivity() {

    /** The type-2 services, set by the network injector. */
    private val services = BaseRepository().also { AppDialogs().createApiService().inject(it) }

    val restInterface: IRestApiService
        get() = services.restApiService

    /** The call-based service the content request is sent on. */
    val api: RestAPIInterface
        get() = services.restApi

    val restApi: RestAPIInterface
        get() = services.restApi

    /** The video session that the content's inline videos are played with. */
    fun loadSession(): Observable<ContentResult> = restInterface.getContentVideoSession()

    /** The content sfId, as an ApiResult (AppInstalledEvent with the answer, or ErrorResult). */
    fun getContentDetails(sfId: String): Flow<ApiResult> = flow {
        emit(toApiResult(restService.getContentDetails(sfId)))
    }

    /** The inline images of the content sfId, as an ApiResult. */
    fun getContentImages(sfId: String): Flow<ApiResult> = flow {
        emit(toApiResult(restService.getContentImages(sfId)))
    }

    /** Confirms that the content is still valid (ContentValidationCollector). */
    fun getContentValidate(contentId: String): Flow<ApiResult> = flow {
        with(ContentValidationCollector(contentId, this@PageRepository)) { collect() }
    }

    /** The validation state the server keeps for the content, as an ApiResult. */
    fun getContentValidationItems(contentId: String): Flow<ApiResult> = flow {
        emit(toApiResult(restService.getContentValidationItems(contentId)))
    }
}
