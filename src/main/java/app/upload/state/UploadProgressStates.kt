package app.upload.state

/** Sending, at the step it holds (ProgressState or StartedState). */
class UploadInProgress(@JvmField val mediaInterMediateState: IntermediateUploadState) : UploadState()

/** Uploaded and ready to post. */
object UploadCompleted : UploadState()

/** Started, no progress reported yet. */
object StartedState : IntermediateUploadState()

/** progress in percent of the file sent. */
class ProgressState(@JvmField val progress: Float) : IntermediateUploadState()
