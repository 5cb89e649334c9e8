package app.upload

import android.content.Context
import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import java.io.File

/**
 * The local copy of [manager]'s current video, made because its own file was gone: the copy
 * becomes the file to send and the upload goes on from where the video stands.
 */
class FileDownloadHandler(
    private val manager: MediaUploadManager,
    private val context: Context,
    private val uploadState: UploadMediaState
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val file = manager.current ?: return
        val copy = value as? File
        if (copy == null || !copy.exists()) {
            manager.fail(file, uploadState)
            return
        }
        file.filePath = copy.absolutePath
        manager.continueUpload(file, context, uploadState)
    }
}
