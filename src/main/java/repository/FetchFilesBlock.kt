package repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject
import results.AppInstalledEvent
import results.ErrorResult
import retrofit2.HttpException
import kotlin.coroutines.Continuation

/**
 * Loads one page of the user's favourite files, from [pageToken] on (empty for the first page):
 * emits [AppInstalledEvent] with the answer (a BaseResponse of FileListResult), or [ErrorResult]
 * when the server refuses. A failed call is thrown, for the flow's catch handler.
 */
class FetchFilesBlock(
    private val repository: FilesRepository,
    private val pageToken: String?,
    completion: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val query = JSONObject()
        query.put("size", PAGE_SIZE)
        if (!pageToken.isNullOrEmpty()) query.put("nextPageToken", pageToken)
        val api = repository.api ?: throw IllegalStateException("No favourite files service")
        val response = withContext(Dispatchers.IO) { api.getFavouriteFilesPage(query.toString()).execute() }
        val body = response.body()
        if (response.isSuccessful && body != null && !"error".equals(body.status, ignoreCase = true)) {
            collector.emit(AppInstalledEvent(body, pageToken))
        } else {
            collector.emit(ErrorResult(null, body?.message ?: response.message(), HttpException(response)))
        }
    }

    companion object {
        const val PAGE_SIZE = 16
    }
}
