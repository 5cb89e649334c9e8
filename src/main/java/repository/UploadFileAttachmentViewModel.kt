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

    /** The progress of the upload running, as (uniqueId of the attachment, percent). */
    @JvmField
    val uploadStatus: h0_2<android.util.Pair<String, Float>> = h0_2()
}
