package app.videoupload

import android.net.Uri
import android.provider.OpenableColumns
import app.context.BaseApplication
import app.kaltura.KalturaRepository
import com.oblalin.aurora.commons.model.feed.UriFileDescriptor
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import repository.UploadRepository

/**
 * The video uploads of the screen registered last (a reply or an attachment screen): each video
 * goes to the video service through its own KalturaVideoUploader, which tells that screen of the
 * progress and outcome.
 */
object MediaUploadHelper {

    private var listener: UploadMediaState? = null

    /** The item the registering screen was opened on, if any. */
    private var ownerId: String? = null

    private val uploaders = LinkedHashMap<String?, KalturaVideoUploader>()

    /** Makes [listener] the screen told of the uploads from now on. */
    @JvmStatic
    fun register(listener: UploadMediaState, ownerId: String?) {
        this.listener = listener
        this.ownerId = ownerId
    }

    /**
     * Starts the upload of a video attachment once the video service's session is had (the stored
     * one while valid); nothing happens without a registered screen.
     */
    @JvmStatic
    fun uploadVideo(item: AttachedFileItem) {
        val state = listener ?: return
        val scheduler = retrofit2.a_2()
        val uploader = KalturaVideoUploader(UploadRepository(), scheduler)
        uploader.mediaFileItems = item
        uploaders[item.uniqueId] = uploader
        uploader.addDisposable(
            KalturaRepository().sessionObservable()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(
                    { uploader.getKalturaUploadToken(BaseApplication.instance, state) },
                    { KalturaVideoUploader.onKsFailed(item, state) }
                )
        )
    }

    /** Sends a failed video again from its first part. */
    fun retryUpload(item: AttachedFileItem) {
        cancelUpload(item)
        uploadVideo(item)
    }

    /** Stops the upload of a removed video. */
    fun cancelUpload(item: AttachedFileItem) {
        uploaders.remove(item.uniqueId)?.dispose()
    }

    fun onUploadCompleted(item: AttachedFileItem) {
        uploaders.remove(item.uniqueId)?.dispose()
    }

    /** Forgets the uploads that have ended, failed or done. */
    fun refreshUploadState() {
        uploaders.entries.removeAll { it.value.mediaFileItems.kalturaFileObject != null }
    }

    /** Stops every upload and forgets the screen, when it goes away. */
    fun release() {
        uploaders.values.forEach { it.dispose() }
        uploaders.clear()
        listener = null
        ownerId = null
    }

    /**
     * The attachment row and the upload item of a photo or video just taken with the camera, both
     * under one unique id.
     */
    @JvmStatic
    fun buildCapturedAttachment(isVideo: Boolean, uri: Uri): Pair<FeedAttachment, AttachedFileItem> {
        val uniqueId = "capture" + System.currentTimeMillis()
        val row = FeedAttachment()
        row.uniqueId = uniqueId
        row.url = uri.toString()
        row.video = isVideo
        val item = AttachedFileItem()
        item.setUniqueId(uniqueId)
        item.attachmentUri = uri.toString()
        item.setImage(!isVideo)
        item.setVideo(isVideo)
        item.setLocal(true)
        item.uriFileDescriptor = describe(uri)
        item.setName(item.uriFileDescriptor?.fileName)
        item.setSize(item.uriFileDescriptor?.fileSize ?: 0L)
        return Pair(row, item)
    }

    private fun describe(uri: Uri): UriFileDescriptor {
        var name: String? = uri.lastPathSegment
        var size: Long? = null
        BaseApplication.instance.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { name = cursor.getString(it) }
                cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 }?.let { size = cursor.getLong(it) }
            }
        }
        return UriFileDescriptor(name, size, name?.substringAfterLast('.', ""), uri.path)
    }
}
