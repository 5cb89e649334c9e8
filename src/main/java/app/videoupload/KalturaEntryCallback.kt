package app.videoupload

import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import io.reactivex.functions.Consumer
import upload.MediaParams

/**
 * The answer of an entry request of [uploader]. Kind 0 is the add-content answer ([id] is the
 * entry id): the video is then added to the feed. Kind 1 is the add-entry answer ([id] is the
 * upload token id): the uploaded file is then tied to the new entry. An answer without an entry
 * id (the video service's errors come back that way) fails the step.
 */
class KalturaEntryCallback(
    private val uploader: KalturaVideoUploader,
    private val uploadState: UploadMediaState,
    private val id: String,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        val mediaParams = value as? MediaParams
        val entryId = mediaParams?.id
        when (kind) {
            0 -> if (mediaParams != null && !entryId.isNullOrEmpty()) {
                uploader.addVideoToFeed(mediaParams, uploadState, id)
            } else {
                uploader.onAddContentFailed(uploader.mediaFileItems, uploadState)
            }
            else -> if (!entryId.isNullOrEmpty()) {
                KalturaVideoUploader.logMessage("addEntry -> entry $entryId")
                uploader.getKalturaAddContent(entryId, id, uploadState)
            } else {
                uploader.onAddEntryFailed(uploader.mediaFileItems, uploadState)
            }
        }
    }
}
