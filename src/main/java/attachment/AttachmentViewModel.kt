package attachment

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.callbacks3.DispatchingLambda
import app.context.BaseApplication
import app.image.SequentialLiveData
import app.videoupload.MediaUploadHelper
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.model.feed.fileUpload.UploadedFileResponse
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import files.SiteFileItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network3.HttpSuccessResponse
import network3.ResponseHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import viewmodel.ComposerRepository
import java.io.File
import java.util.UUID

/**
 * Photos, videos and files attached on a type-2 screen being written. Each has a row in
 * [attachments] (its picture and upload state) and an item in [mediaFiles] (what the post sends),
 * under one unique id. Videos go to the video service through [videoMediaManager]; photos and
 * local files are copied into the cache and uploaded to the files service; library files are
 * attached as they are.
 */
class AttachmentViewModel : ViewModel() {

    /** The screen's video upload helper, set by the screen. */
    var videoMediaManager: MediaUploadHelper? = null
    var contentResolver: ContentResolver? = null

    /** The rows of the attachments, in the order added. */
    var attachments: ArrayList<FeedAttachment?>? = ArrayList()
    val attachmentsLiveData = h0_2<ArrayList<FeedAttachment?>>()
    /** The attachments as the post sends them. */
    var mediaFiles: ArrayList<AttachedFileItem?>? = ArrayList()

    /** The rows after one was taken off or its state changed. */
    val mediaItems = h0_2<ArrayList<FeedAttachment?>>()
    /** The rows added from the file picker, the photos, the videos and the camera. */
    val fileList = h0_2<ArrayList<FeedAttachment?>>()
    val photoList = h0_2<ArrayList<FeedAttachment?>>()
    val videoList = h0_2<ArrayList<FeedAttachment?>>()
    val cameraList = h0_2<ArrayList<FeedAttachment?>>()
    /** What went wrong: one of the ERROR_ codes. */
    val errorState = SequentialLiveData<Int>()
    /** 0 with nothing to upload, 1 while uploads run, 2 once all are done. */
    val resultStatus = h0_2<Int>()
    /** The attachments allow sending: every upload has finished. */
    val attachmentsEnabled: Boolean get() = attachments?.all { it == null || it.uploaded } != false

    /** Positions of rows taken off, changed by a failure, refreshed and added. */
    val removeMediaEvent = h0_2<Int>()
    val removeItemEvent = h0_2<Int>()
    val refreshItemEvent = h0_2<Int>()
    val insertMediaEvent = h0_2<Int>()

    private val repository by lazy { ComposerRepository() }
    private val disposables = CompositeDisposable()

    /** A file from the file picker: a library file as JSON, or a local file's uri. */
    fun handleFilesResult(data: Intent) {
        if (!canAdd(1)) return
        val json = data.getStringExtra("fileresult")
        val uri = data.data
        when {
            json != null -> {
                val file = Gson().fromJson(json, SiteFileItem::class.java) ?: return
                val uniqueId = file.getId() + System.currentTimeMillis()
                val item = AttachedFileItem()
                item.setUniqueId(uniqueId)
                item.setFileId(file.getId())
                item.setLocal(false)
                item.setImage(false)
                item.setVideo(false)
                item.setProvider(file.getProvider())
                item.setName(file.getName())
                item.setTitle(file.getTitle())
                item.setUrl(file.getUrl())
                item.setType(file.getType())
                item.setFileExtension(file.getFileExtension())
                item.setFilePath(uniqueId)
                val row = FeedAttachment()
                row.uniqueId = uniqueId
                row.title = file.getTitle() ?: file.getName()
                row.uploaded = true
                add(row, item, fileList)
                publishStatus()
            }
            uri != null -> {
                val (row, item) = newAttachment(uri, false, false)
                add(row, item, fileList)
                startUpload(item, uri)
            }
            else -> errorState.m(ERROR_NOT_SUPPORTED)
        }
    }

    /** Photos (and videos) picked from the gallery: one in data, several in clipData. */
    fun handlePhotosResult(data: Intent) = addPicked(data, false, photoList)

    /** Videos picked from the gallery. */
    fun handleVideoResult(data: Intent) = addPicked(data, true, videoList)

    /** A photo (256) or video (257) taken with the camera. */
    fun handleActivityResultCode(resultCode: Int) {
        if (!canAdd(1)) return
        val isVideo = resultCode == 257
        val uri = if (isVideo) kotlinx.coroutines.a0_2.i else kotlinx.coroutines.a0_2.h
        val (row, item) = newAttachment(uri, isVideo, true)
        add(row, item, cameraList)
        startUpload(item, uri)
    }

    fun removeImage(position: Int) = removeMediaAt(position)

    /** Takes off the attachment at [position], stopping its video upload. */
    fun removeMediaAt(position: Int) {
        val rows = attachments ?: return
        if (position !in rows.indices) return
        val row = rows.removeAt(position)
        val files = mediaFiles ?: return
        files.firstOrNull { it?.uniqueId == row?.uniqueId }?.let {
            if (it.isVideo()) videoMediaManager?.cancelUpload(it)
            files.remove(it)
        }
        attachmentsLiveData.m(rows)
        mediaItems.m(rows)
        removeMediaEvent.m(position)
        publishStatus()
    }

    /** Sends the attachment with [uniqueId] again after a failure. */
    fun retryUpload(uniqueId: String) {
        val item = mediaFiles?.firstOrNull { it?.uniqueId == uniqueId } ?: return
        updateRow(uniqueId, refreshItemEvent) {
            it.uploadingFailed = false
            it.uploadingStarted = true
            it.progress = 0f
        }
        if (item.isVideo()) videoMediaManager?.retryUpload(item)
        else item.attachmentUri?.let { startUpload(item, Uri.parse(it)) }
    }

    fun updateUploadProgress(item: AttachedFileItem) {
        updateRow(item.uniqueId, refreshItemEvent) { it.uploadingStarted = true }
    }

    fun markUploadFailed(item: AttachedFileItem) {
        updateRow(item.uniqueId, removeItemEvent) {
            it.uploadingFailed = true
            it.uploaded = false
        }
    }

    fun markUploadSuccess(item: AttachedFileItem) {
        mediaFiles?.let { files ->
            files.indexOfFirst { it?.uniqueId == item.uniqueId }.takeIf { it >= 0 }?.let { files[it] = item }
        }
        if (item.isVideo()) videoMediaManager?.onUploadCompleted(item)
        updateRow(item.uniqueId, refreshItemEvent) {
            it.uploaded = true
            it.uploadingFailed = false
            it.progress = 100f
        }
    }

    /** Sends the local copy [file] of [item] to the files service. */
    fun uploadFile(file: File, item: AttachedFileItem) {
        item.setFilePath(file.absolutePath)
        item.setSize(file.length())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/octet-stream"
        val part = MultipartBody.Part.createFormData("file", item.name ?: file.name, file.asRequestBody(mimeType.toMediaTypeOrNull()))
        val answer = repository.uploadFile(part, emptyMap())
        answer.observeForever(object : Observer<ResponseHolder> {
            override fun onChanged(value: ResponseHolder) {
                answer.removeObserver(this)
                val response = value.response
                if (response is HttpSuccessResponse) {
                    (response.data as UploadedFileResponse?)?.let {
                        item.id = it.id
                        item.setFileId(it.id)
                        item.setUrl(it.url)
                        if (it.fileExtension != null) item.setFileExtension(it.fileExtension)
                    }
                    markUploadSuccess(item)
                } else {
                    markUploadFailed(item)
                }
            }
        })
    }

    private fun addPicked(data: Intent, videos: Boolean, added: h0_2<ArrayList<FeedAttachment?>>) {
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        } else {
            data.data?.let { uris.add(it) }
        }
        if (!canAdd(uris.size)) return
        for (uri in uris) {
            val type = contentResolver?.getType(uri) ?: ""
            val isVideo = videos || type.startsWith("video/")
            if (!isVideo && !type.startsWith("image/")) {
                errorState.m(ERROR_FORMAT)
                continue
            }
            val (row, item) = newAttachment(uri, isVideo, true)
            add(row, item, added)
            startUpload(item, uri)
        }
    }

    /** The row and item of a local [uri], under a fresh unique id. */
    private fun newAttachment(uri: Uri, isVideo: Boolean, isMedia: Boolean): Pair<FeedAttachment, AttachedFileItem> {
        val pair = MediaUploadHelper.buildCapturedAttachment(isVideo, uri)
        val uniqueId = UUID.randomUUID().toString()
        pair.first.uniqueId = uniqueId
        pair.second.setUniqueId(uniqueId)
        if (!isMedia) {
            pair.second.setImage(false)
            pair.first.title = pair.second.name
        }
        pair.second.setType(contentResolver?.getType(uri))
        return pair
    }

    private fun add(row: FeedAttachment, item: AttachedFileItem, added: h0_2<ArrayList<FeedAttachment?>>) {
        val rows = attachments ?: ArrayList<FeedAttachment?>().also { attachments = it }
        val files = mediaFiles ?: ArrayList<AttachedFileItem?>().also { mediaFiles = it }
        rows.add(row)
        files.add(item)
        attachmentsLiveData.m(rows)
        insertMediaEvent.m(rows.size - 1)
        added.m(arrayListOf<FeedAttachment?>(row))
    }

    /** Videos go to the video service; the rest are copied into the cache, then uploaded. */
    private fun startUpload(item: AttachedFileItem, uri: Uri) {
        publishStatus()
        if (item.isVideo()) {
            videoMediaManager?.uploadVideo(item)
            return
        }
        val resolver = contentResolver ?: BaseApplication.instance.contentResolver
        disposables.add(
            Observable.fromCallable {
                val target = File(BaseApplication.instance.cacheDir, item.uniqueId + "." + (item.fileExtension ?: MimeTypeMap.getSingleton().getExtensionFromMimeType(item.type) ?: "bin"))
                resolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
                target
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ DispatchingLambda(9, this, item).invoke(it) }, { markUploadFailed(item) })
        )
    }

    /** With more than [MAX_ATTACHMENTS] together, nothing is added and the limit is told. */
    private fun canAdd(qty: Int): Boolean {
        if ((attachments?.size ?: 0) + qty <= MAX_ATTACHMENTS) return true
        errorState.m(ERROR_LIMIT)
        return false
    }

    private fun updateRow(uniqueId: String?, event: h0_2<Int>, change: (FeedAttachment) -> Unit) {
        val rows = attachments ?: return
        val index = rows.indexOfFirst { it?.uniqueId == uniqueId }
        val row = rows.getOrNull(index) ?: return
        change(row)
        event.m(index)
        mediaItems.m(rows)
        publishStatus()
    }

    private fun publishStatus() {
        val rows = attachments
        resultStatus.m(if (rows.isNullOrEmpty()) 0 else if (rows.all { it == null || it.uploaded }) 2 else 1)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /** Most attachments one post takes. */
        const val MAX_ATTACHMENTS = 10
        const val ERROR_LIMIT = 0
        const val ERROR_NOT_SUPPORTED = 1
        const val ERROR_FORMAT = 2
    }
}
