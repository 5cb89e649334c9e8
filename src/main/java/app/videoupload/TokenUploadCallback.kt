package app.videoupload

import android.content.Context
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import io.reactivex.functions.Consumer
import upload.GetUploadedToken

/**
 * The upload token of [uploader]'s file: with an id the file is split and its parts sent,
 * without one the token step fails.
 */
class TokenUploadCallback(
    private val uploader: KalturaVideoUploader,
    private val uploadState: UploadMediaState,
    private val context: Context
) : Consumer<Any> {

    override fun accept(value: Any) {
        val token = value as? GetUploadedToken
        if (token?.id.isNullOrEmpty()) {
            KalturaVideoUploader.onTokenFailed(uploader.mediaFileItems, uploadState)
        } else {
            KalturaVideoUploader.logMessage("uploadToken -> " + token!!.id)
            uploader.splitFiles(token, uploadState, context)
        }
    }
}
