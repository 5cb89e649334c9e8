package attachment

import app.base.BaseRestActivity
import com.oblalin.aurora.network.IRestApiService
import results.ApiResult
import retrofit2.Response

/**
 * The upload calls of the post attachments (FileUploadFlow, ServerFileCreateFlow) and how their
 * answers and failures are mapped (ErrorEmitFlow).
 */
class UploadViewModel : BaseRestActivity() {

    /** The service the upload requests are sent on. */
    fun apiService(): IRestApiService = restService

    /** The answer as an ApiResult: AppInstalledEvent with the body, or ErrorResult. */
    fun handleResponse(response: Response<*>): ApiResult = mapResponse(response)

    /** The failure as the app reports it (no connection, service unavailable, or the cause). */
    fun parseError(cause: Throwable): Throwable = mapError(cause)
}
