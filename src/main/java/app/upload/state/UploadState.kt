package app.upload.state

/** Where the upload of a type-1 attachment stands (AttachedFile.mediaUploadState). */
sealed class UploadState

/** Waiting to start, or to go on, from the step it holds. */
class PendingUploadState(@JvmField val mediaInterMediateState: IntermediateUploadState) : UploadState()

/** Stopped at the step it holds. */
class FailedUploadState(@JvmField val mediaInterMediateState: IntermediateUploadState) : UploadState()

/** A step of an attachment's upload. */
sealed class IntermediateUploadState

/** Nothing sent yet. */
object IdleUploadState : IntermediateUploadState()

/** Failed after the media entry was made, so the upload can be retried on that entry. */
object RetryableUploadState : IntermediateUploadState()
