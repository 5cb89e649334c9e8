/*
 * Hands the parts of a split video to the uploader as resumable chunk descriptions, then starts
 * the upload. The chunk list and a zero chunk index are stored on the uploader before the first
 * part is sent. The same upload token and upload state go with that first send. Kinds other than 1
 * do nothing with the parts.
 */
package split

import app.videoupload.KalturaVideoUploader
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import io.reactivex.functions.Consumer
import java.io.File
import upload.ChunkUploadModel
import upload.GetUploadedToken

/**
 * The part files of [uploader]'s attachment. Kind 1 turns them into the uploader's chunk list
 * (numbered from 1, each resuming at the bytes before it, the last one final) and starts sending
 * the first part; no parts fail the preprocessing step.
 */
class SplitFilesCallback(
    private val uploader: KalturaVideoUploader,
    private val fileSize: Long,
    private val fileExtension: String,
    private val fileName: String,
    private val uploadState: UploadMediaState,
    private val token: GetUploadedToken,
    private val kind: Int
) : Consumer<ArrayList<File>> {

    override fun accept(files: ArrayList<File>) {
        if (kind != 1) return
        if (files.isEmpty()) {
            uploader.onPreprocessingFailed(uploadState)
            return
        }
        // Every chunk shares one identifier built from the total size and the file name with its
        // dots removed. For example, 5000000 and "clip.mp4" give "5000000-clipmp4".
        val identifier = fileSize.toString() + "-" + fileName.replace(".", "")
        val models = ArrayList<ChunkUploadModel>()
        // This is the running byte offset. With parts of 20971520 and 1000 bytes, the first part
        // resumes at 0 and the second at 20971520. resume is 0 only for the first part, and
        // finalChunk is 1 only for the last part.
        var resumeAt = 0L
        files.forEachIndexed { index, file ->
            val length = file.length()
            models.add(
                ChunkUploadModel(
                    resumableChunkNumber = index + 1,
                    resumableChunkSize = CHUNK_SIZE,
                    resumableCurrentChunkSize = length,
                    resumableTotalSize = fileSize,
                    resumableType = fileExtension,
                    resumableIdentifier = identifier,
                    resumableFilename = fileName,
                    resumableRelativePath = fileName,
                    resumableTotalChunks = files.size,
                    resume = if (index == 0) 0 else 1,
                    resumeAt = resumeAt,
                    finalChunk = if (index == files.size - 1) 1 else 0,
                    file = file
                )
            )
            resumeAt += length
        }
        // The list and index are set before uploadVideo is called. models[0] always exists here
        // because an empty file list returned earlier.
        uploader.chunkUploadModels = models
        uploader.chunkIndex = 0
        KalturaVideoUploader.logMessage("splitFiles -> ${models.size} parts of $fileName")
        uploader.uploadVideo(token, models[0], uploadState)
    }

    companion object {
        /** The largest part, 20 MB. */
        const val CHUNK_SIZE = 20971520
    }
}
