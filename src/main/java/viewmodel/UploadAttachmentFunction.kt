package viewmodel

import android.util.Pair
import android.webkit.MimeTypeMap
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import network3.RequestData
import network3.ResponseHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import repository.UploadFileAttachmentViewModel
import java.io.File
import java.util.WeakHashMap

/**
 * Uploads a file attached in the type-1 composer. The request's params hold the attachment
 * ("attachedFileObject"), the file to send ("filePath"), a file to delete once sent ("fileToDelete",
 * a compressed copy) and whether to delete it ("deleteFileAfterUpload"); they come back as the
 * answer's headers. The upload's progress (0 when it starts, 100 when it ends) goes to
 * viewModel.uploadStatus as (uniqueId, percent).
 */
class UploadAttachmentFunction(private val viewModel: UploadFileAttachmentViewModel) :
    Function<RequestData, LiveData<ResponseHolder>> {

    private val repository by lazy { ComposerRepository() }

    /** The one answer of every upload: switchMap keeps following it, so an upload started before another still answers. */
    private val result = MediatorLiveData<ResponseHolder>()

    override fun apply(input: RequestData): LiveData<ResponseHolder> {
        val headers = HashMap<String, Any?>()
        input.params?.forEach { (key, value) -> headers[key.toString()] = value }
        val attachment = headers["attachedFileObject"] as AttachedFile
        val file = File(headers["filePath"] as String)
        val extension = file.extension.lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mimeType.toMediaTypeOrNull()))
        viewModel.uploadStatus.m(Pair(attachment.uniqueId, 0f))
        val answer = repository.uploadFile(part, headers)
        result.addSource(answer) { holder ->
            viewModel.uploadStatus.m(Pair(attachment.uniqueId, 100f))
            result.value = holder
        }
        return result
    }

    companion object {
        /** The upload request of attachment, sending filePath (and deleting fileToDelete after). */
        @JvmStatic
        fun request(attachment: AttachedFile, filePath: String, fileToDelete: String?, deleteAfterUpload: Boolean): RequestData {
            val params = WeakHashMap<String, Any?>()
            params["attachedFileObject"] = attachment
            params["filePath"] = filePath
            params["fileToDelete"] = fileToDelete
            params["deleteFileAfterUpload"] = deleteAfterUpload
            val request = RequestData()
            request.params = params
            return request
        }
    }
}
