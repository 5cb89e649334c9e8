package app.callbacks3

import android.content.Context
import app.home2.SiteHomeViewModel
import app.ui.AppUtils
import app.videoupload.KalturaVideoUploader
import com.google.gson.Gson
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import com.oblalin.aurora.sfcore.modelnew.home.HomeResponse
import database.DatabaseManager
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
    private val first: Any,
    private val data: Any,
    private val third: Any
) : Consumer<Any>, (Any) -> Unit {

    private val uploader get() = first as KalturaVideoUploader
    private val uploadState get() = third as UploadMediaState

    /**
     * Kind 1: the site home's zipped answer (a HomeResponse; [first] is the site id, [data] the
     * SiteHomeViewModel, [third] the context). The home's own answer (no site id) is cached.
     */
    override fun invoke(value: Any) {
        if (kind != 1) return accept(value)
        val viewModel = data as SiteHomeViewModel
        viewModel.isLoading = false
        viewModel.handleHomeData(value as HomeResponse, third as Context)
        if (!AppUtils.isNonEmpty(first as String)) {
            DatabaseManager.getDatabase().insert(HomeCaching("HomeTable", Gson().toJson(value)))
        }
    }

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
