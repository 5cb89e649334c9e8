package app.upload

/**
 * A failed step of [manager]'s current upload ([kind] 0: copying the picked video, 1: a video
 * service request): the video is marked failed and the next one starts.
 */
class DownloadErrorHandler(
    private val manager: MediaUploadManager,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val error = value as? Throwable
        MediaUploadManager.log("step $kind failed -> " + error?.message)
        val file = manager.current ?: return
        val listener = manager.listener ?: return
        manager.fail(file, listener)
    }
}
