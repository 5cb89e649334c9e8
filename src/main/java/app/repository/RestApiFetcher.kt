package app.repository

import app.collector.DataRepository
import com.oblalin.aurora.network.IRestApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult

/**
 * Verifies a sign-in domain once: posts [apiCommands] to the service's verify-domain path with
 * [header] as the auth key, and emits the answer (its body) or the failure.
 */
class RestApiFetcher(
    private val apiService: IRestApiService?,
    private val apiCommands: HashMap<String, String>,
    private val header: String,
    private val repository: DataRepository
) {
    operator fun invoke(): Flow<ApiResult> = flow {
        val result = try {
            val response = apiService!!.verifyLoginDomain("verify-domain", apiCommands, header)
            if (response.isSuccessful) AppInstalledEvent(response.body(), null)
            else ErrorResult(null, response.message(), null)
        } catch (e: Exception) {
            ErrorResult(e)
        }
        emit(result)
    }
}
