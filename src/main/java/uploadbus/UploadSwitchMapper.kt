package uploadbus

import androidx.arch.core.util.Function
import base.ItemViewModel
import network3.RequestData
import repository.UploadFileAttachmentViewModel

/**
 * Starts the upload a request describes: its params (with "uploadtype") and file body go to the
 * upload repository, and the LiveData the repository answers on is returned for the screen.
 */
class UploadSwitchMapper(private val viewModel: UploadFileAttachmentViewModel) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        val request = input as RequestData
        return ItemViewModel().fetchData(request.body, request.params, request.requestBody)
    }
}
