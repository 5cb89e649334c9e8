package app.upload

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import app.core2.ErrorLogger
import app.kaltura.KalturaRepository
import app.media.VideoStatusCallback
import app.upload.state.FailedUploadState
import app.upload.state.IdleUploadState
import app.upload.state.PendingUploadState
import app.upload.state.ProgressState
import app.upload.state.RetryableUploadState
import app.upload.state.StartedState
import app.upload.state.UploadCompleted
import app.upload.state.UploadInProgress
import callbacks2.FunctionConsumer
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.feed.UriFileDescriptor
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.zeus.model.feed.KalturaFileObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import network.FileRequestBody
import okhttp3.MultipartBody
import org.json.JSONObject
import upload.GetUploadedToken
import upload.MediaParams

/**
 * The video uploads of the type-1 post composer, one at a time in the order they were added. Each
 * video goes to the video service: a session key, an upload token, the file in parts of up to
 * 20 MB, a media entry, and the entry tied to the uploaded file. The composer ([listener]) is told
 * of the progress and outcome; when it reports the upload ended ([onUploadFinished]) the next
 * video starts.
 */
object MediaUploadManager {

    private const val TAG = "VideoLog"
    private const val CHUNK_SIZE = 20971520
    private val TOKEN_URL get() = app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/uploadtoken/action/add"
    private val CHUNK_URL get() = app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/uploadtoken/action/upload"
    private val ENTRY_URL get() = app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/media/action/add"
    private val CONTENT_URL get() = app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/media/action/addContent"
    private val VIDEO_EXTENSIONS = setOf(
        "mp4", "m4v", "mov", "3gp", "3g2", "avi", "mkv", "webm", "wmv", "flv", "mpeg", "mpg", "mts", "ts"
    )

    @JvmField
    val schedulerProvider: BaseSchedulerProvider = object : BaseSchedulerProvider {}

    /** The screen told of the uploads; null until [init] and after [release]. */
    var listener: UploadMediaState? = null
        private set
    private var context: Context? = null
    private var siteId: String? = null

    /** The video being uploaded, if any. */
    var current: AttachedFile? = null
        private set

    /** How often the current video was sent again after failing. */
    var retryCount = 0
        private set

    private val queue = ArrayDeque<AttachedFile>()
    private val disposables = CompositeDisposable()
    private var repository: KalturaRepository? = null
    private var parts = ArrayList<File>()
    /** The sizes of [parts], kept as split: a part's file is deleted once it is sent. */
    private var partLengths = listOf<Long>()
    private var partIndex = 0

    /** The unique id of the video the part files belong to. */
    private var partsOwner: String? = null

    /** Makes [host] the screen told of the uploads of the site [siteId] (null outside a site). */
    fun <T> init(host: T, siteId: String?) where T : Context, T : UploadMediaState {
        listener = host
        context = host.applicationContext
        this.siteId = siteId
    }

    fun isVideoExtension(extension: String?): Boolean =
        extension != null && extension.trimStart('.').lowercase() in VIDEO_EXTENSIONS

    /**
     * The preview row and the upload item of a photo or video just taken with the camera, both
     * under one unique id.
     */
    fun createMediaAttachment(context: Context, uri: Uri, isVideo: Boolean): Pair<FeedItem, AttachedFile> {
        val descriptor = describe(context, uri)
        val uniqueId = (descriptor.fileName ?: "capture") + System.currentTimeMillis()
        val feedItem = FeedItem()
        feedItem.setUrl(uri.toString())
        feedItem.setVideo(isVideo)
        feedItem.setUploading(false)
        feedItem.setUniqueId(uniqueId)
        val attachment = AttachedFile()
        attachment.uniqueId = uniqueId
        attachment.isLocal = true
        attachment.isVideo = isVideo
        attachment.isImage = !isVideo
        attachment.isCompressionRequired(!isVideo)
        attachment.attachmentUri = uri.toString()
        attachment.uriFileDescriptor = descriptor
        attachment.name = descriptor.fileName
        attachment.size = descriptor.fileSize ?: 0L
        attachment.fileExtension = descriptor.fileExtenstion
        return Pair(feedItem, attachment)
    }

    /** Queues the video; it starts at once when nothing else is being sent. */
    fun upload(file: AttachedFile) {
        file.mediaUploadState = PendingUploadState(IdleUploadState)
        listener?.updateMediaProgress(file)
        queue.addLast(file)
        if (current == null) startNext()
    }

    /** Sends a failed video again, from the step it stopped at. */
    fun retryUpload(file: AttachedFile) {
        if (current != null && current?.uniqueId != file.uniqueId) {
            queue.addLast(file)
            return
        }
        current = file
        retryCount++
        requestKey(file)
    }

    /** Stops and forgets the upload of a removed video. */
    fun cancelUpload(file: AttachedFile) {
        queue.removeAll { it.uniqueId == file.uniqueId }
        if (current?.uniqueId == file.uniqueId) {
            disposables.clear()
            deleteParts()
            current = null
            startNext()
        }
    }

    /** The composer took the uploaded video; its part files are no longer needed. */
    fun onUploadSuccess(file: AttachedFile) {
        if (current?.uniqueId == file.uniqueId) deleteParts()
    }

    /** The composer is done with the current upload (sent or failed): the next one starts. */
    fun onUploadFinished() {
        current = null
        startNext()
    }

    /** Stops every upload and forgets the screen, when it goes away. */
    fun release() {
        disposables.clear()
        deleteParts()
        queue.clear()
        current = null
        listener = null
        context = null
        siteId = null
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun startNext() {
        val next = queue.removeFirstOrNull() ?: return
        current = next
        retryCount = 0
        requestKey(next)
    }

    private fun repository(): KalturaRepository =
        repository ?: KalturaRepository().also { repository = it }

    /** Asks for the session key; VideoStatusCallback then picks the step to go on with. */
    private fun requestKey(file: AttachedFile) {
        val state = listener ?: return
        val ctx = context ?: return
        file.mediaUploadState = UploadInProgress(StartedState)
        state.updateMediaProgress(file)
        addDisposable(
            repository().sessionObservable()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    FunctionConsumer(0, VideoStatusCallback(2, this, file, ctx, state)),
                    FunctionConsumer(1, DownloadErrorHandler(this, 1))
                )
        )
    }

    /** Goes on with [file] from where it stands, once its local file is there. */
    fun continueUpload(file: AttachedFile, context: Context, state: UploadMediaState) {
        val entryId = file.entryId
        when {
            entryId != null -> uploadWithToken(entryId, file.getUploadedToken?.id ?: "", state)
            retryCount > 0 -> uploadFromToken(file.getUploadedToken, state, context)
            else -> startNewUpload(context, state)
        }
    }

    /** A new upload: asks for an upload token for the whole file. */
    fun startNewUpload(context: Context, state: UploadMediaState) {
        val file = current ?: return
        val params = sessionParams(partnerFromResult = true)
        params["uploadToken:objectType"] = "KalturaUploadToken"
        params["uploadToken:fileName"] = fileName(file)
        params["uploadToken:fileSize"] = fileSize(file)
        val call = repository().kalturaApi.getKalturaUploadToken(TOKEN_URL, params)
        addDisposable(
            Observable.create(KalturaRequest(11, call))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer<Any> { answer ->
                    val token = answer as? GetUploadedToken
                    if (token?.id.isNullOrEmpty()) {
                        log("uploadToken -> no token")
                        fail(file, state)
                    } else {
                        file.getUploadedToken = token
                        splitAndSend(file, token!!, state)
                    }
                }, Consumer<Throwable> { DownloadErrorHandler(this, 1).invoke(it) })
        )
    }

    /** A retry under the token already had: the parts not yet sent go, else the file again. */
    fun uploadFromToken(token: GetUploadedToken?, state: UploadMediaState, context: Context) {
        val file = current ?: return
        if (token?.id.isNullOrEmpty()) {
            startNewUpload(context, state)
        } else if (partsOwner == file.uniqueId && partIndex in 1 until parts.size && parts[partIndex].exists()) {
            sendPart(file, token!!, state)
        } else {
            splitAndSend(file, token!!, state)
        }
    }

    /** The entry exists and the file is uploaded under [tokenId]: the two are tied together. */
    fun uploadWithToken(entryId: String, tokenId: String, state: UploadMediaState) {
        val file = current ?: return
        addContent(file, entryId, tokenId, state)
    }

    /** A failed tie of the uploaded file to its entry is tried again. */
    fun retryUpload(mediaParams: MediaParams?, state: UploadMediaState, entryId: String) {
        val file = current ?: return
        log("retry addContent for entry " + (mediaParams?.id ?: entryId))
        addContent(file, entryId, file.getUploadedToken?.id ?: "", state)
    }

    /** Copies the file into numbered parts of up to 20 MB, off the main thread, then sends them. */
    private fun splitAndSend(file: AttachedFile, token: GetUploadedToken, state: UploadMediaState) {
        val source = file.filePath
        val dir = context?.getExternalFilesDir(null)
        val name = fileName(file)
        // Earlier parts go first: new parts of the same name would otherwise be deleted with them.
        deleteParts()
        addDisposable(
            Observable.fromCallable {
                if (source == null || dir == null) throw IOException("No file to split")
                if (!dir.exists()) dir.mkdirs()
                val result = ArrayList<File>()
                val buffer = ByteArray(CHUNK_SIZE)
                FileInputStream(source).use { input ->
                    var number = 1
                    while (true) {
                        val read = input.read(buffer)
                        if (read <= 0) break
                        val part = File(dir, "$name.${String.format("%03d", number++)}")
                        // The part must stay inside the folder; a name with separators fails.
                        if (!part.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                            throw IOException("Invalid part name: $name")
                        }
                        FileOutputStream(part).use { it.write(buffer, 0, read) }
                        result.add(part)
                    }
                }
                result
            }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer<ArrayList<File>> { result ->
                    parts = result
                    partLengths = result.map { it.length() }
                    partsOwner = file.uniqueId
                    partIndex = 0
                    if (result.isEmpty()) fail(file, state) else sendPart(file, token, state)
                }, Consumer<Throwable> { DownloadErrorHandler(this, 0).invoke(it) })
        )
    }

    /** Sends the part at [partIndex]; after the last one the media entry is made. */
    private fun sendPart(file: AttachedFile, token: GetUploadedToken, state: UploadMediaState) {
        val part = parts[partIndex]
        val offset = partLengths.take(partIndex).sum()
        val params = sessionParams(partnerFromResult = false)
        params["uploadTokenId"] = token.id ?: ""
        params["resume"] = if (partIndex == 0) 0 else 1
        params["resumeAt"] = offset
        params["finalChunk"] = if (partIndex == parts.size - 1) 1 else 0
        val body = FileRequestBody(part)
        val total = parts.size
        val sent = partIndex
        addDisposable(
            body.progressObservable
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer<Float> { percent ->
                    // Parts before this one count as sent; e.g. the second of four at 50% is 37.5%.
                    file.mediaUploadState = UploadInProgress(ProgressState(((sent * 100f + percent) / total).coerceAtMost(99f)))
                    state.updateMediaProgress(file)
                }, Consumer<Throwable> { log("progress -> " + it.message) })
        )
        val fileData = MultipartBody.Part.createFormData("fileData", fileName(file), body)
        val call = repository().kalturaApi.uploadKalturaChunk(CHUNK_URL, params, fileData)
        addDisposable(
            Observable.create(KalturaRequest(11, call))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer<Any> { answer ->
                    if ((answer as? GetUploadedToken)?.id.isNullOrEmpty()) {
                        log("part $partIndex -> refused")
                        fail(file, state)
                        return@Consumer
                    }
                    part.delete()
                    partIndex++
                    if (partIndex < parts.size) sendPart(file, token, state) else addEntry(file, token, state)
                }, Consumer<Throwable> { DownloadErrorHandler(this, 1).invoke(it) })
        )
    }

    /** Makes the media entry for the uploaded file. */
    private fun addEntry(file: AttachedFile, token: GetUploadedToken, state: UploadMediaState) {
        val entry = JsonObject()
        entry.addProperty("description", "")
        entry.addProperty("mediaType", 1)
        entry.addProperty("name", fileName(file))
        val body = JsonObject()
        body.add("entry", entry)
        val call = repository().kalturaApi.addKalturaEntry(ENTRY_URL, sessionParams(partnerFromResult = false), body)
        addDisposable(
            Observable.create(KalturaRequest(4, call))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer<Any> { answer ->
                    val params = answer as? MediaParams
                    val entryId = params?.id
                    if (entryId.isNullOrEmpty()) {
                        log("addEntry -> no entry")
                        fail(file, state)
                    } else {
                        file.entryId = entryId
                        file.mediaParams = params
                        addContent(file, entryId, token.id ?: "", state)
                    }
                }, Consumer<Throwable> { DownloadErrorHandler(this, 1).invoke(it) })
        )
    }

    /** Ties the file uploaded under [tokenId] to the entry [entryId]; then the video is ready. */
    private fun addContent(file: AttachedFile, entryId: String, tokenId: String, state: UploadMediaState) {
        val params = sessionParams(partnerFromResult = false)
        params["entryId"] = entryId
        val resource = JsonObject()
        resource.addProperty("objectType", "KalturaUploadedFileTokenResource")
        resource.addProperty("token", tokenId)
        val body = JsonObject()
        body.add("resource", resource)
        val call = repository().kalturaApi.addKalturaContent(CONTENT_URL, params, body)
        addDisposable(
            Observable.create(KalturaRequest(4, call))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer<Any> { answer ->
                    if ((answer as? MediaParams)?.id.isNullOrEmpty()) {
                        retryableFailure(file, state)
                    } else {
                        addVideoToFeed(file, entryId, state)
                    }
                }, Consumer<Throwable> {
                    log("addContent failed -> " + it.message)
                    retryableFailure(file, state)
                })
        )
    }

    /** A step failed before the entry was tied: the video is marked failed and the failure reported. */
    fun fail(file: AttachedFile, state: UploadMediaState) {
        markMediaFailed(file, state)
        trackEvent(this, AnalyticsEvent.videoStatus)
    }

    /** The entry exists, so a retry only ties the file to it again. */
    private fun retryableFailure(file: AttachedFile, state: UploadMediaState) {
        file.mediaUploadState = FailedUploadState(RetryableUploadState)
        state.uploadFileFailed(file)
        trackEvent(this, AnalyticsEvent.videoStatus)
    }

    /** Marks the video uploaded and fills in its player and thumbnail links. */
    private fun addVideoToFeed(file: AttachedFile, entryId: String, state: UploadMediaState) {
        val result = ErrorLogger.loginResponse?.result
        val partnerId = result?.accessToken?.partnerId ?: ""
        val subPartnerId = result?.subPartnerId ?: ""
        val uiconfId = result?.uiconfId ?: ""
        val playerId = result?.playerId ?: ""
        val embedLink = app.config2.AppPreferences.getKalturaPlayerUrl() + "p/$partnerId/sp/$subPartnerId/embedIframeJs/uiconf_id/$uiconfId" +
            "/partner_id/$partnerId?iframeembed=true&playerId=$playerId&entry_id=$entryId&flashvars[streamerType]=auto"
        file.kalturaFileObject = KalturaFileObject(
            fileName(file), fileSize(file), file.fileExtension ?: file.uriFileDescriptor?.fileExtenstion ?: "",
            "native_video", embedLink, entryId
        )
        file.provider = "native_video"
        file.thumbnail = app.config2.AppPreferences.getKalturaPlayerUrl() + "p/$partnerId/thumbnail/entry_id/$entryId/width/550/height/480"
        file.mediaUploadState = UploadCompleted
        log("addVideoToFeed -> success" + (siteId?.let { " (site $it)" } ?: ""))
        state.uploadedFileSucessfully(file)
        val json = JSONObject()
        json.put("status", "yes")
        AnalyticsTracker.trackEvent(AnalyticsEvent.videoStatus, json)
    }

    /** ks, format and partnerId; the token request reads the partner id from the result itself. */
    private fun sessionParams(partnerFromResult: Boolean): MutableMap<String, Any> {
        val result = ErrorLogger.loginResponse?.result
        val params = LinkedHashMap<String, Any>()
        params["ks"] = result?.accessToken?.ks ?: ""
        params["format"] = 1
        params["partnerId"] = (if (partnerFromResult) result?.partnerId else result?.accessToken?.partnerId) ?: ""
        return params
    }

    private fun fileName(file: AttachedFile): String =
        file.uriFileDescriptor?.fileName ?: file.name ?: file.filePath?.let { File(it).name } ?: "video"

    private fun fileSize(file: AttachedFile): Long =
        file.uriFileDescriptor?.fileSize ?: file.filePath?.let { File(it).length() } ?: file.size

    private fun deleteParts() {
        parts.forEach { it.delete() }
        parts = ArrayList()
        partsOwner = null
        partIndex = 0
    }

    private fun describe(context: Context, uri: Uri): UriFileDescriptor {
        var name: String? = uri.lastPathSegment
        var size: Long? = null
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { name = cursor.getString(it) }
                cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 }?.let { size = cursor.getLong(it) }
            }
        }
        return UriFileDescriptor(name, size, name?.substringAfterLast('.', ""), uri.path)
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, TAG + message)
        ErrorLogger.log("videoLog", message)
    }

    /** Marks [file] failed at the start (nothing to resume) and tells [state]. */
    @JvmStatic
    fun markMediaFailed(file: AttachedFile, state: UploadMediaState) {
        if (file.mediaUploadState !is FailedUploadState) {
            file.mediaUploadState = FailedUploadState(IdleUploadState)
        }
        state.uploadFileFailed(file)
    }

    /** Reports a failed upload ("status": "no") under [event]. */
    @JvmStatic
    fun trackEvent(manager: MediaUploadManager, event: AnalyticsEvent) {
        val json = JSONObject()
        json.put("status", "no")
        AnalyticsTracker.trackEvent(event, json)
    }
}
