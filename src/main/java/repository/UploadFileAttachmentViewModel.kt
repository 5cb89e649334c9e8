package repository

import androidx.lifecycle.h0_2
import network3.RequestData
import ui.error.BaseViewModel

/**
 * The type-1 file upload of a screen: each request set on [loadListInput] starts an upload (see
 * UploadSwitchMapper), whose result the screen observes.
 */
class UploadFileAttachmentViewModel : BaseViewModel() {

    @JvmField
    val loadListInput: h0_2<RequestData> = h0_2()

    /** The one request holder the screen fills and sets again for each upload. */
    @JvmField
    val requestData: RequestData = RequestData()

    /**
     * Uploads file for the composer's attachment (see viewmodel.UploadAttachmentFunction): the
     * request carries the attachment and the file's path, and the file is kept after the upload.
     */
    fun uploadFile(file: java.io.File, attachment: com.oblalin.aurora.sfcore.model.feed.AttachedFile) {
        val params = java.util.WeakHashMap<String, Any?>()
        params["attachedFileObject"] = attachment
        params["filePath"] = file.path
        params["fileToDelete"] = null
        params["deleteFileAfterUpload"] = false
        val request = RequestData()
        request.params = params
        loadListInput.m(request)
    }

    /** The progress of the upload running, as (uniqueId of the attachment, percent). */
    @JvmField
    val uploadStatus: h0_2<android.util.Pair<String, Float>> = h0_2()
}
