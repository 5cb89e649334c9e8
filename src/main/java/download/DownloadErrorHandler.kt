package download

import app.core2.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

/** A failed download is logged and emitted as no body, so the collector reports the failure. */
class DownloadErrorHandler(
    private val repository: FileDownloadRepository,
    completion: Any?,
    private val kind: Int
) : suspend (FlowCollector<ResponseBody?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseBody?>, error: Throwable) {
        ErrorLogger.log(error)
        collector.emit(null)
    }
}
