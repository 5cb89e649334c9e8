package app.videoupload

import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import io.reactivex.functions.Consumer

/**
 * A failed step of [uploader]'s upload, reported as that step's failure: kind 0 add content,
 * 1 add entry, 2 upload token, 3 splitting the file, 4 sending the current part.
 */
class FailureCallback(
    private val kind: Int,
    private val uploadState: UploadMediaState,
    private val uploader: KalturaVideoUploader
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        KalturaVideoUploader.logMessage("step $kind failed -> " + error.message)
        when (kind) {
            0 -> uploader.onAddContentFailed(uploader.mediaFileItems, uploadState)
            1 -> uploader.onAddEntryFailed(uploader.mediaFileItems, uploadState)
            2 -> KalturaVideoUploader.onTokenFailed(uploader.mediaFileItems, uploadState)
            3 -> uploader.onPreprocessingFailed(uploadState)
            else -> KalturaVideoUploader.onChunkUploadFailed(uploader.chunkIndex, uploadState, uploader)
        }
    }
}
