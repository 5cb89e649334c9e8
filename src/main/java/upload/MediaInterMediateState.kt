package upload

/** A step of an attachment's upload: the progress of its chunks, or the request that failed. */
sealed class MediaInterMediateState

/** progress in percent, chunkIndex the chunk being sent. */
class MediaProgressState(@JvmField val progress: Float, @JvmField val chunkIndex: Int) : MediaInterMediateState()

/** The session key request failed. */
object KsFailedStatus : MediaInterMediateState()

/** The upload token request failed. */
object TokenFailedStatus : MediaInterMediateState()

/** The file could not be split into chunks. */
object PreprocessingFailedStatus : MediaInterMediateState()

/** Adding the uploaded content to the entry failed. */
object AddContentFailedStatus : MediaInterMediateState()

/** Creating the media entry failed. */
object AddEntryFailedStatus : MediaInterMediateState()
