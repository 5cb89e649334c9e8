/*
 * Acts as a one-argument callback whose behavior is chosen by kind, linking a two-step video
 * status chain and a media upload continuation. For kind 1, a status response with status 2 sends
 * an update request whose success handler is a new kind 0 callback carrying the same owner, value
 * and extra. Kind 0 then sets the inline video's status and prepares inline videos on the
 * presenter. Other kinds take a login-type result and route the attached file to a retry, a token
 * upload or a new upload, or first copy the picked content to a temp file. The untyped owner,
 * subject, value and extra are cast per kind, so a mismatch throws ClassCastException at invoke
 * time.
 */
package app.media

import analytics.events.AnalyticsEvent
import android.content.Context
import android.net.Uri
import app.kaltura.login.LoginResponse
import app.files.FileUtils
import app.kaltura.KalturaStatusResponse
import logging.Logger
import callbacks2.FunctionConsumer as ConsumerAdapter
import app.upload.DownloadErrorHandler
import app.upload.FileDownloadHandler
import app.upload.MediaUploadManager
import app.upload.state.FailedUploadState
import app.upload.state.IdleUploadState
import app.upload.state.PendingUploadState
import app.upload.state.RetryableUploadState
import app.video.UpdateVideoStatusResponse
import app.album.ContentDetailViewModel as ContentDetailPresenter
import app.rxhandlers.LogHandlers
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineVideo
import consumer.ActionConsumer as ResultConsumer
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import org.json.JSONObject

// kind 0: response of the video status update request.
// kind 1: Kaltura status response; a playable entry triggers the video status update.
// any other kind: Kaltura key result for a media upload.
class VideoStatusCallback(
    private val kind: Int,
    private val owner: Any,
    private val subject: Any,
    private val value: Any?,
    private val extra: Any?,
) : (Any?) -> Unit {

    /**
     * This constructor always builds kind 1, with the presenter as subject and the video info as
     * owner; value and extra are passed on to prepareInlineVideos after a successful update.
     */
    constructor(
        subject: ContentDetailPresenter,
        owner: InlineVideo,
        value: String?,
        extra: Int?,
    ) : this(kind = 1, owner = owner, subject = subject, value = value, extra = extra)

    /**
     * Kinds 0 and 1 treat a null arg as no action, while the else branch requires a non-null
     * ContentDetailsModel.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val response = arg as UpdateVideoStatusResponse?
                Logger.log("videoLog", "native_video contentdetail video  update video status api response $response")
                // Only a non-null response whose status string equals "success" updates the video;
                // any other response is only logged.
                if (response != null && response.status == "success") {
                    (owner as InlineVideo).status = 2
                    val presenter = subject as ContentDetailPresenter
                    // value and extra are the ones given at construction, passed through unchanged
                    // from the kind 1 callback.
                    ContentDetailPresenter.prepareInlineVideos(presenter, value as String?, extra as Int?)
                }
            }
            1 -> {
                val kalturaStatusResponse = arg as KalturaStatusResponse?
                Logger.log("videoLog", "native_video contentdetail video playable status 1 kalturastatus api response $kalturaStatusResponse")
                // Only status 2 starts the update, and the request echoes the response back, e.g.
                // {"entryId": id, "status": 2}.
                if (kalturaStatusResponse != null && kalturaStatusResponse.status == 2) {
                    val requestBody = mutableMapOf<String, Any?>()
                    requestBody["entryId"] = kalturaStatusResponse.id
                    requestBody["status"] = kalturaStatusResponse.status
                    Logger.log("videoLog", "native_video contentdetail video  update video status api request $requestBody")
                    val presenter = subject as ContentDetailPresenter
                    // The request runs on the io scheduler and delivers on the ui scheduler, so
                    // the follow-up kind 0 callback touches the presenter on the ui scheduler.
                    val updateDisposable = presenter.repository.restInterface
                        .updateVideoStatus(JSONObject(requestBody).toString())
                        .subscribeOn(presenter.schedulerProvider.io())
                        .observeOn(presenter.schedulerProvider.ui())
                        .subscribe(
                            ResultConsumer(21, VideoStatusCallback(0, owner, presenter, value, extra)),
                            ResultConsumer(22, LogHandlers.VIDEO_STATUS_ERROR)
                        )
                    // Handed to the presenter's addToDisposable so the presenter holds this
                    // subscription.
                    presenter.addToDisposable(updateDisposable)
                }
            }
            else -> {
                val result = arg as ContentDetailsModel
                // Any result that is not a LoginResponse goes to the failure branch at the end.
                if (result is LoginResponse) {
                    val mediaUploadManager = owner as MediaUploadManager
                    MediaUploadManager.log("getKalturaKey --> sucess")
                    val attachedFile = subject as AttachedFile
                    val uploadContext = value as Context
                    val uploadObject = extra as UploadMediaState

                    // A video without a local path (picked or captured content) is copied first.
                    if (attachedFile.filePath?.let { File(it).exists() } == true) {
                        MediaUploadManager.log("inside ks file path " + attachedFile.filePath)
                        val entryId = attachedFile.entryId
                        val state = attachedFile.mediaUploadState
                        // Order matters. A failed, retryable state with an entry id retries. An
                        // entry id alone uploads with the stored token, or an empty id if there is
                        // none. Without an entry id, a positive retryCount reuses the uploaded
                        // token. Otherwise the state is reset and a fresh upload starts.
                        if (entryId != null && state is FailedUploadState &&
                            state.mediaInterMediateState is RetryableUploadState
                        ) {
                            mediaUploadManager.retryUpload(attachedFile.mediaParams, uploadObject, entryId)
                        } else if (entryId != null) {
                            mediaUploadManager.uploadWithToken(entryId, attachedFile.getUploadedToken?.id ?: "", uploadObject)
                        } else if (mediaUploadManager.retryCount > 0) {
                            mediaUploadManager.uploadFromToken(attachedFile.getUploadedToken, uploadObject, uploadContext)
                        } else {
                            // Set before startNewUpload, so the file already holds a pending state
                            // when updateMediaProgress runs below.
                            attachedFile.mediaUploadState = PendingUploadState(IdleUploadState)
                            mediaUploadManager.startNewUpload(uploadContext, uploadObject)
                        }
                    } else {
                        // Reached when the path is null or the file is not on disk, so the content
                        // URI is read through the content resolver instead.
                        val uri = Uri.parse(attachedFile.attachmentUri)
                        // Copies the picked content into a temp file in the app's external files dir.
                        val uploadTempDir: Observable<File?> = Observable.defer<File?> { FileUtils.getFileExtension(uploadContext, uri).let { ext ->
                            val dir = uploadContext.getExternalFilesDir(null)
                            // A null external files dir, like a failed open of either stream, ends
                            // in an IOException delivered to DownloadErrorHandler.
                            if (dir != null) {
                                if (dir.exists().not()) {
                                    dir.mkdirs()
                                    dir.mkdir()
                                }
                                // The fixed name gives every copy with the same extension the same
                                // path, e.g. temp.mp4.
                                val outPutFile = File(dir, "temp.${ext}")
                                val outUri = Uri.fromFile(outPutFile)
                                var inputStream: InputStream? = uploadContext.contentResolver.openInputStream(uri)
                                if (inputStream == null) {
                                    Observable.error(java.io.IOException("The picked video could not be copied"))
                                } else {
                                    // use closes the input stream even if the copy throws, and the
                                    // output stream is closed the same way inside.
                                    inputStream.use { input ->
                                        var outputStream: OutputStream? = uploadContext.contentResolver.openOutputStream(outUri)
                                        if (outputStream == null) {
                                            Observable.error(java.io.IOException("The picked video could not be copied"))
                                        } else {
                                            outputStream.use { output ->
                                                val buf = ByteArray(1024)
                                                var len: Int
                                                // read returns -1 at end of stream, which ends the
                                                // loop. Each pass writes only the len bytes actually
                                                // read, e.g. a final 300-byte chunk writes 300, not
                                                // 1024.
                                                while (input.read(buf).also { len = it } > 0) {
                                                    output.write(buf, 0, len)
                                                }
                                            }
                                            MediaUploadManager.log("copyFile --> new file : " + outPutFile.absoluteFile)
                                            // Built after the output stream's use block has closed
                                            // it, so the handler receives a fully written file.
                                            Observable.just(outPutFile)
                                        }
                                    }
                                }
                            } else {
                                MediaUploadManager.log("copyFile --> dir is null")
                                Observable.error(java.io.IOException("The picked video could not be copied"))
                            }
                        } }
                        // defer runs the copy only on subscription, so subscribeOn io keeps the
                        // file work off the ui scheduler, while results arrive on ui.
                        val copyFileDisposable = uploadTempDir
                            .subscribeOn(mediaUploadManager.schedulerProvider.io())
                            .observeOn(mediaUploadManager.schedulerProvider.ui())
                            .subscribe(
                                ConsumerAdapter(10, FileDownloadHandler(mediaUploadManager, uploadContext, uploadObject)),
                                ConsumerAdapter(11, DownloadErrorHandler(mediaUploadManager, 0))
                            )
                        // Given to the upload manager so it holds the copy subscription.
                        mediaUploadManager.addDisposable(copyFileDisposable)
                    }
                    // Runs right away for every login result, before the asynchronous copy has
                    // finished.
                    uploadObject.updateMediaProgress(attachedFile)
                } else {
                    val mediaUploadManager = owner as MediaUploadManager
                    MediaUploadManager.log("getKalturaKey --> exception $result")
                    // Instead of uploading, the failure path marks the file failed and records a
                    // videoStatus analytics event.
                    MediaUploadManager.markMediaFailed(subject as AttachedFile, extra as UploadMediaState)
                    MediaUploadManager.trackEvent(mediaUploadManager, AnalyticsEvent.videoStatus)
                }
            }
        }
    }
}
