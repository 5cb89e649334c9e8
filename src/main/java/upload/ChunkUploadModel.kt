/*
 * Describes one chunk of a resumable file upload, with its chunk number, sizes, identifier, file
 * and a status that callers can change.
 */
package upload

import com.oblalin.aurora.zeus.model.ContentModel
import java.io.File

/**
 * chunkUploadStatus holds an UploadStatus ordinal, not the enum itself, so reordering UploadStatus
 * entries changes what stored values mean.
 */
data class ChunkUploadModel(
    val resumableChunkNumber: Int,
    val resumableChunkSize: Int,
    val resumableCurrentChunkSize: Long,
    val resumableTotalSize: Long,
    val resumableType: String,
    val resumableIdentifier: String,
    val resumableFilename: String,
    val resumableRelativePath: String,
    val resumableTotalChunks: Int,
    val resume: Int,
    val resumeAt: Long,
    val finalChunk: Int,
    val file: File,
    var chunkUploadStatus: Int = UploadStatus.NOT_STARTED.ordinal
) : ContentModel()
