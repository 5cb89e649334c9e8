/*
 * Turns each emitted download body into its own cache file, named by the current time, and
 * publishes it in the view model's downloadedFile. A null body publishes null instead.
 */
package filedownload

import app.context.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File

/** Saves a downloaded body as a file in the cache directory and publishes the file. */
class FileDownloadCollector(
    private val viewModel: FileDownloadViewModel,
    private val kind: Int
) : FlowCollector<ResponseBody?> {

    override suspend fun emit(value: ResponseBody?) {
        if (value == null) {
            viewModel.downloadedFile.value = null
            return
        }
        val name = "download_" + System.currentTimeMillis()
        // The write runs on the IO dispatcher, and use closes both the body and the file stream
        // even if the copy throws.
        val file = withContext(Dispatchers.IO) {
            File(BaseApplication.context.cacheDir, name).also { out ->
                value.use { body -> out.outputStream().use { body.byteStream().copyTo(it) } }
            }
        }
        viewModel.downloadedFile.value = file
    }
}
