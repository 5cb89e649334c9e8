package upload

import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.util.WeakHashMap

/**
 * Takes the compressed cover picture (kind 3) and asks the profile's upload view model to upload
 * it as the cover ("uploadtype" uploadcover). The progress shows until the upload answers. A
 * picture from the camera and one from the gallery are uploaded alike.
 */
class CoverUploadHandler(
    private val kind: Int,
    private val source: File,
    private val fragment: ProfileFragmentNew,
    private val fromCamera: Boolean
) : Function1<Any?, Unit?> {

    override fun invoke(compressed: Any?): Unit? {
        val viewModel = fragment.uploadViewModel ?: return Unit
        val file = compressed as? File ?: source
        val params = WeakHashMap<String, Any>()
        params["uploadtype"] = "uploadcover"
        params["fileName"] = file.name
        params["peopleId"] = fragment.profileId
        val request = viewModel.requestData
        request.body = file.name
        request.params = params
        request.requestBody = FileBody(file)
        fragment.setProgressVisible(true)
        viewModel.loadListInput.m(request)
        return Unit
    }

    /** The picture's bytes as the upload's body. */
    private class FileBody(file: File) : RequestBody() {
        private val body = file.asRequestBody("image/png".toMediaTypeOrNull())

        override fun contentType() = body.contentType()

        override fun contentLength() = body.contentLength()

        override fun writeTo(sink: BufferedSink) = body.writeTo(sink)
    }
}
