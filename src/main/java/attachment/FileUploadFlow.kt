package attachment

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody

/**
 * Flow body for the file upload: performs the upload call via [UploadViewModel.apiService]
 * and emits the mapped response.
 */
class FileUploadFlow(
    private val repo: UploadViewModel,
    private val actionType: String,
    private val multipartBody: MultipartBody.Part?,
) {
    suspend fun collectFileUpload(collector: FlowCollector<Any?>) {
        // The action type and a possibly null multipart body are passed unchanged; one mapped
        // state is emitted afterwards.
        val call = repo.apiService().uploadFileServer(actionType, multipartBody)
        val state = repo.handleResponse(call)
        collector.emit(state)
    }
}
