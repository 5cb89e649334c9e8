package app.callbacks3

import app.videoupload.KalturaVideoUploader
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import io.reactivex.functions.Consumer
import upload.ChunkUploadModel
import upload.GetUploadedToken
import upload.MediaProgressState
import upload.MediaUploadingState

/**
 * A part of [uploader]'s file. Kind 7 gets the percent of the part written ([data] is the part's
 * ChunkUploadModel) and tells the screen the progress over the whole file. Kind 8 gets the answer
 * to the part ([data] is the upload token): the next part is sent, or after the last one the
 * entry is created.
 */
class ChunkCallback(
    private val kind: Int,
    private val uploader: KalturaVideoUploader,
    private val data: Any,
    private val uploadState: UploadMediaState
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            7 -> {
                val percent = (value as? Number)?.toFloat() ?: return
                val total = uploader.chunkUploadModels.size.coerceAtLeast(1)
                val chunk = data as ChunkUploadModel
                // Parts before this one count as sent; e.g. the second of four at 50% is 37.5%.
                val progress = ((chunk.resumableChunkNumber - 1) * 100f + percent) / total
                uploader.mediaFileItems.mediaUploadState =
                    MediaUploadingState(MediaProgressState(progress.coerceAtMost(99f), uploader.chunkIndex))
                uploadState.updateMediaProgress(uploader.mediaFileItems)
            }
            else -> {
                val token = data as GetUploadedToken
                val answer = value as? GetUploadedToken
                if (answer == null || answer.id.isNullOrEmpty()) {
                    // The video service answers its errors without a token id.
                    KalturaVideoUploader.onChunkUploadFailed(uploader.chunkIndex, uploadState, uploader)
                    return
                }
                // A sent part is not read again (a retry resumes after it), so its file goes.
                uploader.chunkUploadModels.getOrNull(uploader.chunkIndex)?.file?.delete()
                uploader.chunkIndex++
                val models = uploader.chunkUploadModels
                val next = models[uploader.chunkIndex.coerceAtMost(models.size - 1)]
                // At chunkIndex == size uploadVideo creates the entry instead of sending a part.
                uploader.uploadVideo(token, next, uploadState)
            }
        }
    }
}
