package app.videoupload

import io.reactivex.functions.Consumer

/**
 * An error on the progress of a part of [uploader]'s file. Only logged: the part's own request
 * reports whether it failed.
 */
class ProgressFailureCallback(
    private val uploader: KalturaVideoUploader,
    private val kind: Int
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        KalturaVideoUploader.logMessage("progress $kind of chunk ${uploader.chunkIndex} -> " + error.message)
    }
}
