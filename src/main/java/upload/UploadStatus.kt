package upload

/** Where the upload of one attachment stands (AttachedFileItem.mediaUploadState). */
sealed class UploadStatus {

    /** Where one chunk of a split upload stands; ChunkUploadModel keeps its ordinal. */
    enum class Chunk { NOT_STARTED, FAILED }

    companion object {
        @JvmField
        val NOT_STARTED = Chunk.NOT_STARTED

        @JvmField
        val FAILED = Chunk.FAILED
    }
}

/** Sending, with the step reached. */
class MediaUploadingState(@JvmField val mediaInterMediateState: MediaInterMediateState) : UploadStatus()

/** Stopped, with the step that failed. */
class UploadStateFailed(@JvmField val mediaInterMediateState: MediaInterMediateState) : UploadStatus()

/** Uploaded and added to the feed. */
object UploadSuccessStatus : UploadStatus()
