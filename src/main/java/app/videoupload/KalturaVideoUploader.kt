/*
 * Uploads one attached video to a Kaltura-style media service in stages: request an upload token,
 * copy the attachment into numbered parts of up to 20 MB, send each part as a resumable chunk, add
 * a media entry, attach the uploaded token to that entry as content, and fill the feed item with
 * an embed link and thumbnail. The stages share the uploader's mutable state: the lateinit
 * mediaFileItems, the chunkUploadModels list and chunkIndex. mediaFileItems must be assigned
 * before any instance method runs. Each request is built lazily, runs on the io scheduler,
 * delivers to callback objects on the ui scheduler, and is registered so that dispose() cancels
 * everything in flight. Failure handlers set an UploadStateFailed status on the item, report it
 * through UploadMediaState.uploadFileFailed and log it.
 */
package app.videoupload

import android.content.Context
import android.net.Uri
import android.util.Log
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import app.callbacks3.ChunkCallback
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.KalturaFileObject
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import app.dispatch.DispatchTask
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.core2.ErrorLogger
import network.FileRequestBody
import okhttp3.MultipartBody
import org.json.JSONObject
import repository.RepositoryCallEmitter
import repository.UploadRepository
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider as SchedulerProvider
import split.SplitFilesCallback
import app.tasks2.MultiTaskRunner
import upload.AddContentFailedStatus
import upload.AddEntryFailedStatus
import upload.ChunkUploadModel
import upload.GetUploadedToken
import upload.KsFailedStatus
import upload.MediaParams
import upload.MediaProgressState
import upload.MediaUploadingState
import upload.PreprocessingFailedStatus
import upload.TokenFailedStatus
import upload.UploadStateFailed
import upload.UploadStatus
import upload.UploadSuccessStatus

/**
 * One instance tracks a single attachment's upload. The repository performs every network call,
 * and the scheduler provider supplies the io and ui threads used by each stage.
 */
class KalturaVideoUploader(private val uploadVideoReprository : UploadRepository, scheduler: SchedulerProvider) {

    companion object {
        /**
         * Writes to Logcat under tag "VideoLog", with the same text as a prefix, and also to
         * ErrorLogger under "videoLog".
         */
        fun logMessage(message: String) {
            Log.d("VideoLog", "VideoLog$message")
            ErrorLogger.log("videoLog", message)
        }

        /**
         * Tracks the given analytics event with status, error_message and error_code all set to
         * "no". The event is tracked even if a put throws, carrying whichever fields were already
         * set.
         */
        fun respondWithFailure(mediaUploaderLike: KalturaVideoUploader, mediaUploaderTask2: AnalyticsEvent) {
            val json = JSONObject()
            try {
                json.put("status", "no")
                json.put("error_message", "no")
                json.put("error_code", "no")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ErrorLogger.logException(e)
            }
            AnalyticsTracker.trackEvent(mediaUploaderTask2, json)
        }

        fun onChunkUploadFailed(index: Int, uploadState: UploadMediaState, handlerTask: KalturaVideoUploader) {
            // index must be a valid position in chunkUploadModels, otherwise get throws
            // IndexOutOfBoundsException. The status is stored as the enum's ordinal, not the enum
            // itself.
            handlerTask.chunkUploadModels.get(index).chunkUploadStatus = UploadStatus.FAILED.ordinal
            // Progress is reset to 0 and tagged with the uploader's current chunkIndex, which need
            // not equal the index argument.
            handlerTask.mediaFileItems.mediaUploadState = UploadStateFailed(MediaProgressState(0.0f, handlerTask.chunkIndex))
            uploadState.uploadFileFailed(handlerTask.mediaFileItems)
            logMessage("uploadChunkFailed -> failed index : " + handlerTask.chunkIndex)
        }

        /**
         * Static variant that takes the item explicitly, so it does not need this uploader's
         * lateinit mediaFileItems.
         */
        fun onKsFailed(mediaFileItems: AttachedFileItem, uploadState: UploadMediaState) {
            mediaFileItems.mediaUploadState = UploadStateFailed(KsFailedStatus)
            uploadState.uploadFileFailed(mediaFileItems)
            logMessage("mediaUploaderKSFailed --> ks api failed")
        }

        fun onTokenFailed(mediaFileItems: AttachedFileItem, uploadState: UploadMediaState) {
            mediaFileItems.mediaUploadState = UploadStateFailed(TokenFailedStatus)
            uploadState.uploadFileFailed(mediaFileItems)
            logMessage("mediaUploaderTokenFailed -> upload token failed")
        }

    }

    /**
     * Must be assigned before any instance method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaFileItems : AttachedFileItem
    /**
     * One model per part file, read by position through chunkIndex. None of the methods in this
     * class add to it.
     */
    var chunkUploadModels = ArrayList<ChunkUploadModel>()
    /**
     * Position of the next chunk. splitFiles treats a value above 0 as a resume point and skips
     * re-splitting. uploadVideo finishes the chunk phase when it equals chunkUploadModels.size.
     * Nothing in this class increments it.
     */
    var chunkIndex = 0
    private val schedulerProvider: BaseSchedulerProvider = scheduler
    /**
     * Collects every stage's subscription so that dispose() can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    fun onPreprocessingFailed(state: UploadMediaState) {
        mediaFileItems.mediaUploadState = UploadStateFailed(PreprocessingFailedStatus)
        state.uploadFileFailed(mediaFileItems)
        logMessage("uploadfilePreprocessingFail -> failed")
    }

    fun onAddContentFailed(mediaFileItems: AttachedFileItem, uploadState: UploadMediaState) {
        // The failure status is set on this uploader's own item, while the listener receives the
        // item passed in as an argument.
        this.mediaFileItems.mediaUploadState = UploadStateFailed(AddContentFailedStatus)
        uploadState.uploadFileFailed(mediaFileItems)
        logMessage("addContentFailed --> failed")
    }

    fun onAddEntryFailed(mediaFileItems: AttachedFileItem, uploadState: UploadMediaState) {
        this.mediaFileItems.mediaUploadState = UploadStateFailed(AddEntryFailedStatus)
        uploadState.uploadFileFailed(mediaFileItems)
        logMessage("addEntryFailed -->failed")
    }

    /** Stops this upload: its running requests are disposed. */
    fun dispose() {
        // clear() disposes all held subscriptions but keeps the container usable, so later stages
        // can still add new ones.
        compositeDisposable.clear()
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Final success step for the feed item. entryId is the media entry that the chunks were
     * attached to.
     */
    fun addVideoToFeed(mediaParams: MediaParams, uploadState: UploadMediaState, entryId: String) {
        val fileName = mediaFileItems.uriFileDescriptor?.fileName ?: ""
        val fileSize = mediaFileItems.uriFileDescriptor?.fileSize ?: 0L
        val fileExtenstion = mediaFileItems.uriFileDescriptor?.fileExtenstion ?: ""
        // A missing login response turns each id into an empty string, and the URLs below are
        // still built with those empty segments.
        val partnerId = ErrorLogger.loginResponse?.result?.accessToken?.partnerId ?: ""
        val playerId = ErrorLogger.loginResponse?.result?.playerId ?: ""
        val subPartnerId = ErrorLogger.loginResponse?.result?.subPartnerId ?: ""
        val uiconfId = ErrorLogger.loginResponse?.result?.uiconfId ?: ""

        // For example, partnerId 123, subPartnerId 12300, uiconfId 456 and entryId 0_ab give a
        // player URL followed by p/123/sp/12300/embedIframeJs/uiconf_id/456/partner_id/123 plus
        // query parameters naming the player and the entry.
        var embedLink =
            app.config2.AppPreferences.getKalturaPlayerUrl() + "p/$partnerId/sp/$subPartnerId/embedIframeJs/uiconf_id/$uiconfId/partner_id/$partnerId?iframeembed=true&playerId=$playerId&entry_id=$entryId&flashvars[streamerType]=auto"
        mediaFileItems.kalturaFileObject =
            KalturaFileObject(fileName, fileSize, fileExtenstion, "native_video", embedLink, entryId)
        mediaFileItems.provider = "native_video"
        // Fixed 550x480 thumbnail for the same entry. For partnerId 123 and entryId 0_ab the path
        // is p/123/thumbnail/entry_id/0_ab/width/550/height/480.
        mediaFileItems.thumbnail =
            app.config2.AppPreferences.getKalturaPlayerUrl() + "p/$partnerId/thumbnail/entry_id/$entryId/width/550/height/480"
        mediaFileItems.mediaUploadState = UploadSuccessStatus
        uploadState.uploadedFileSucessfully(mediaFileItems)
        logMessage("addVideoToFeed --> sucess")

        // After the item is reported as uploaded, a "yes" status is also sent for
        // AnalyticsEvent.videoStatus.
        val videoStatusResponse = AnalyticsEvent.videoStatus
        val result = JSONObject()
        try {
            result.put("status", "yes")
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logException(e)
        }
        AnalyticsTracker.trackEvent(videoStatusResponse, result)
    }

    /**
     * Links the uploaded file to an existing entry. The request body holds a resource of
     * objectType KalturaUploadedFileTokenResource that carries the upload token id.
     */
    fun getKalturaAddContent(entryId: String, uploadTokenId: String, uploadState: UploadMediaState) {
        val uploadParams = mutableMapOf<String, Any>()
        val ks = ErrorLogger.loginResponse?.result?.accessToken?.ks ?: ""
        uploadParams["ks"] = ks
        // format 1 is sent with every request in this class.
        uploadParams["format"] = 1
        val partnerId = ErrorLogger.loginResponse?.result?.accessToken?.partnerId ?: ""
        uploadParams["partnerId"] = partnerId

        uploadParams["entryId"] = entryId

        val uploadJsonObject = JsonObject()
        var resourceJsonObject = JsonObject()
        resourceJsonObject.addProperty("objectType", "KalturaUploadedFileTokenResource")
        resourceJsonObject.addProperty("token", uploadTokenId)
        uploadJsonObject.add("resource", resourceJsonObject)
        // Every request method here calls prepareRequest before it builds its Observable.
        uploadVideoReprository.prepareRequest()
        // Observable.create is lazy: nothing is sent until subscribe, and the call then runs on
        // the io thread. The kind value 0 is passed to the emitter, the success callback and the
        // failure callback, just as getKalturaAddEntry passes 1.
        val disposable = Observable.create(
            RepositoryCallEmitter(
                uploadVideoReprository,
                uploadParams,
                uploadJsonObject,
                0
            )
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                KalturaEntryCallback(this, uploadState, entryId, 0),
                FailureCallback(0, uploadState, this)
            )
        addDisposable(disposable)
    }

    /**
     * Creates the media entry with mediaType 1 and an empty name and description. The token id is
     * handed to KalturaEntryCallback together with the entry response.
     */
    fun getKalturaAddEntry(uploadState: UploadMediaState, uploadTokenId: String) {
        val uploadParams = mutableMapOf<String, Any>()
        val ks = ErrorLogger.loginResponse?.result?.accessToken?.ks ?: ""
        uploadParams["ks"] = ks
        uploadParams["format"] = 1
        val partnerId = ErrorLogger.loginResponse?.result?.accessToken?.partnerId ?: ""
        uploadParams["partnerId"] = partnerId

        val uploadJsonObject = JsonObject()
        val entryJsonObject = JsonObject()
        entryJsonObject.addProperty("description", "")
        entryJsonObject.addProperty("mediaType", 1)
        entryJsonObject.addProperty("name", "")
        uploadJsonObject.add("entry", entryJsonObject)

        uploadVideoReprository.prepareRequest()
        val disposable = Observable.create(
            RepositoryCallEmitter(
                uploadVideoReprository,
                uploadParams,
                uploadJsonObject,
                1
            )
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                KalturaEntryCallback(this, uploadState, uploadTokenId, 1),
                FailureCallback(1, uploadState, this)
            )
        addDisposable(disposable)
    }

    /**
     * First network stage. It registers an upload token for the attachment's file name and byte
     * size, and passes the context to TokenUploadCallback along with the result.
     */
    fun getKalturaUploadToken(context: Context, uploadState: UploadMediaState) {
        val fileName = mediaFileItems.uriFileDescriptor?.fileName ?: ""
        val fileSize = mediaFileItems.uriFileDescriptor?.fileSize ?: 0L
        val uploadParams = mutableMapOf<String, Any>()

        val ks = ErrorLogger.loginResponse?.result?.accessToken?.ks ?: ""
        uploadParams["ks"] = ks
        uploadParams["format"] = 1
        // The partner id is read from result.partnerId here, whereas the other requests read
        // accessToken.partnerId.
        val partnerId = ErrorLogger.loginResponse?.result?.partnerId ?: ""
        uploadParams["partnerId"] = partnerId

        uploadParams["uploadToken:objectType"] = "KalturaUploadToken"
        uploadParams["uploadToken:fileName"] = fileName
        uploadParams["uploadToken:fileSize"] = fileSize

        uploadVideoReprository.prepareRequest()
        val disposable = Observable.create(
            DispatchTask(
                25,
                uploadVideoReprository,
                uploadParams
            )
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                TokenUploadCallback(this, uploadState, context),
                FailureCallback(2, uploadState, this)
            )
        addDisposable(disposable)
    }

    fun splitFiles(
        getUploadedToken: GetUploadedToken,
        uploadState: UploadMediaState,
        context: Context
    ) {
        // A positive chunkIndex resumes from the stored model instead of re-splitting the file.
        // This requires chunkIndex to be less than chunkUploadModels.size, otherwise the index
        // lookup throws.
        if (chunkIndex > 0) {
            uploadVideo(getUploadedToken, chunkUploadModels[chunkIndex], uploadState)
        } else {
            val fileName = mediaFileItems.uriFileDescriptor?.fileName ?: ""
            val fileSize = mediaFileItems.uriFileDescriptor?.fileSize ?: 0L
            val fileExtenstion = mediaFileItems.uriFileDescriptor?.fileExtenstion ?: ""

            // Copies the attachment into numbered parts of up to 20 MB in the external files folder
            // The copy runs when the scheduler's io thread subscribes, not on the caller's thread.
            val splitObservable: Observable<ArrayList<File>> = Observable.fromCallable {
                val result = ArrayList<File>()
                // The 20 MB buffer (20 × 1024 × 1024 bytes) caps each part. When every read fills
                // the buffer, a 50 MB file yields parts of 20, 20 and 10 MB. A read may return
                // fewer bytes than requested, so a part in the middle of the file can also be
                // shorter.
                val buffer = ByteArray(20971520)
                // If opening the URI throws, the callable fails and the error reaches
                // FailureCallback kind 3. If the resolver returns null, the list stays empty.
                val inputStream = context.contentResolver.openInputStream(Uri.parse(mediaFileItems.attachmentUri))
                val externalFilesDir = context.getExternalFilesDir(null)
                if (externalFilesDir != null) {
                    if (!externalFilesDir.exists()) {
                        externalFilesDir.mkdirs()
                        externalFilesDir.mkdir()
                    }
                    if (inputStream != null) inputStream.use {
                        var partNumber = 1
                        while (true) {
                            val read = inputStream.read(buffer)
                            // read returns -1 at end of stream. A value of 0 also ends the loop,
                            // so every written part holds at least one byte.
                            if (read <= 0) {
                                break
                            }
                            // Zero-padded part numbers: 1 gives 001 and 12 gives 012. Numbers from
                            // 1000 on take four digits.
                            val suffix = String.format("%03d", partNumber++)
                            val chunkFile = File(externalFilesDir, "$fileName.$suffix")
                            // A file name holding separators or .. that would place the part
                            // outside the external files folder aborts the split with an
                            // IOException instead of writing there.
                            if (!chunkFile.canonicalPath.startsWith(externalFilesDir.canonicalPath + File.separator)) {
                                throw IOException("Invalid chunk file name: $fileName")
                            }
                            FileOutputStream(chunkFile).use { it.write(buffer, 0, read) }
                            // Only parts that actually hold bytes on disk go into the list handed
                            // to SplitFilesCallback.
                            if (chunkFile.length() > 0L) {
                                result.add(chunkFile)
                            }
                        }
                        inputStream.close()
                    }
                }
                // The list is empty when there is no external files folder or the input stream
                // could not be opened. A failed read or write ends the stream with its
                // IOException, which FailureCallback kind 3 reports as a preprocessing failure.
                result
            }

            // SplitFilesCallback receives the part list together with the original size,
            // extension, name and upload token.
            val disposable = splitObservable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    SplitFilesCallback(this, fileSize, fileExtenstion, fileName, uploadState, getUploadedToken, 1),
                    FailureCallback(3, uploadState, this)
                )
            addDisposable(disposable)
        }
    }

    /**
     * Sends one chunk, or, once every chunk has been sent, starts the add-entry step.
     */
    fun uploadVideo(
        getUploadedToken: GetUploadedToken,
        chunkUploadModel: ChunkUploadModel,
        uploadState: UploadMediaState
    ) {
        // The end is reached only when chunkIndex equals the list size and the token has an id.
        // With a null id the else branch runs and a chunk upload is attempted instead.
        if (chunkIndex == (chunkUploadModels.size) && getUploadedToken.id != null) {
            getUploadedToken.id?.let { id ->
                getKalturaAddEntry(uploadState, id)
            }
            // Progress is set to 100 as soon as the add-entry request is started, before its
            // result arrives.
            mediaFileItems.mediaUploadState = MediaUploadingState(MediaProgressState(100f, chunkIndex))
            uploadState.updateMediaProgress(mediaFileItems)
        } else {
            val uploadParams = HashMap<String, Any>()
            val ks = ErrorLogger.loginResponse?.result?.accessToken?.ks ?: ""
            uploadParams["ks"] = ks
            val partnerId = ErrorLogger.loginResponse?.result?.accessToken?.partnerId ?: ""
            uploadParams["partnerId"] = partnerId
            val utoken = getUploadedToken.id
            uploadParams["uploadTokenId"] = utoken ?: ""
            uploadParams["format"] = 1
            uploadParams["resumableChunkNumber"] = chunkUploadModel.resumableChunkNumber
            uploadParams["resumableChunkSize"] = chunkUploadModel.resumableChunkSize
            uploadParams["resumableCurrentChunkSize"] = chunkUploadModel.resumableCurrentChunkSize
            uploadParams["resumableTotalSize"] = chunkUploadModel.resumableTotalSize
            uploadParams["resumableType"] = chunkUploadModel.resumableType
            // Built from the total size and the file name with every dot removed. For example,
            // 52428800 and clip.mp4 give 52428800-clipmp4.
            uploadParams["resumableIdentifier"] = chunkUploadModel.resumableTotalSize
                .toString() + "-" + chunkUploadModel.resumableFilename.replace(
                ".",
                ""
            )
            uploadParams["resumableFilename"] = chunkUploadModel.resumableFilename
            uploadParams["resumableRelativePath"] =
                chunkUploadModel.resumableRelativePath
            uploadParams["resumableTotalChunks"] = chunkUploadModel.resumableTotalChunks
            uploadParams["resume"] = chunkUploadModel.resume
            uploadParams["resumeAt"] = chunkUploadModel.resumeAt
            uploadParams["finalChunk"] = chunkUploadModel.finalChunk

            with(chunkUploadModel.file) {
                // A missing or empty part file makes the stage fail as a preprocessing failure
                // instead of sending an empty chunk.
                if (exists() && length() > 0L) {
                    val fileName = mediaFileItems.uriFileDescriptor?.fileName ?: ""
                    val filePath = mediaFileItems.uriFileDescriptor?.filePath ?: ""
                    val fileRequestBody = FileRequestBody(this)
                    // The multipart field is named fileData and carries the attachment's original
                    // name, not the part file's name.
                    val fileData = MultipartBody.Part.createFormData("fileData", fileName, fileRequestBody)
                    logMessage("uploadVideo -> chunk " + chunkIndex + "  and file Name : " + fileName + " and file path : " + filePath)
                    // Progress events come from the request body as it is written. This
                    // subscription is made before the upload itself is started.
                    val disposable = fileRequestBody.progressObservable
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                            ChunkCallback(7, this@KalturaVideoUploader, chunkUploadModel, uploadState),
                            ProgressFailureCallback(this@KalturaVideoUploader, 1)
                        )
                    addDisposable(disposable)

                    uploadVideoReprository.prepareRequest()
                    // Posts the chunk to the uploadtoken upload action. ChunkCallback kind 8
                    // receives the token for the next step, and failures are reported as
                    // FailureCallback kind 4.
                    val multiTaskDisposable = Observable.create(
                        MultiTaskRunner(
                            2,
                            uploadVideoReprository,
                            app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/uploadtoken/action/upload?status=success",
                            uploadParams,
                            fileData
                        )
                    )
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                            ChunkCallback(8, this@KalturaVideoUploader, getUploadedToken, uploadState),
                            FailureCallback(4, uploadState, this@KalturaVideoUploader)
                        )
                    addDisposable(multiTaskDisposable)
                } else {
                    logMessage("chunk file not exist ${this.name}")
                    onPreprocessingFailed(uploadState)
                }
            }
        }
    }
}
