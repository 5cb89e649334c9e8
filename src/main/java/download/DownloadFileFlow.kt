package download

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

/** Flow block that emits the body of [fileUrl], downloaded with [token]. */
class DownloadFileFlow(
    private val repository: FileDownloadRepository,
    private val token: String,
    private val fileUrl: String,
    completion: Any?
) : suspend (FlowCollector<ResponseBody?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseBody?>) =
        collector.emit(repository.download(fileUrl, token))
}
