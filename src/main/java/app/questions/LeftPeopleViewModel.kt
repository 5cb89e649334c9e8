package app.questions

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.image.SequentialLiveData
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import drive.DriveFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import app.upload.MediaUploadManager
import com.oblalin.aurora.sfcore.model.feed.fileUpload.UploadedFileResponse
import network3.HttpSuccessResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import viewmodel.ComposerRepository
import java.util.UUID

/**
 * Photos, videos and files attached to a message being written. Picked media are copied into the
 * app's cache; that copy is what the message sends. Each medium has a preview (a FeedItem with
 * its upload flags) in [people] and its attachment in [mediaItems]; files from the file picker
 * and the library are kept in [attachedFiles].
 */
class LeftPeopleViewModel : ViewModel() {

    /** The screen's video upload helper, set by the screen. */
    var videoMediaManager: Any? = null
    var contentResolver: ContentResolver? = null
    /** Folder of the local copies; the screen sets it, else the system temp folder is used. */
    var cacheDir: File? = null

    /** Previews of the picked photos and videos, in the order picked. */
    val people = ArrayList<FeedItem?>()
    val peopleLiveData = h0_2<ArrayList<FeedItem?>>()
    /** The picked photos and videos as the message sends them. */
    val mediaItems = ArrayList<AttachedFile?>()
    /** Files from the file picker and the library. */
    var attachedFiles: ArrayList<AttachedFile>? = ArrayList()
    /** The attachment list as the screens name it: the picked photos and videos, then the files. */
    val attachments get() = ArrayList(mediaItems.filterNotNull() + attachedFiles.orEmpty())
    val mediaFiles get() = attachedFiles
    /** The files attached to the reply being written. */
    val replyList get() = attachedFiles

    /** How many files are attached. */
    val mediaCount = h0_2<Int>()
    /** Position of a preview whose state changed. */
    val pendingUploads = h0_2<Int>()
    /** 0 with nothing to upload, 1 while media upload, 2 once all are done. */
    val uploadFailure = h0_2<Int>()
    /** false when the attachment limit is reached. */
    val uploadProgress = SequentialLiveData<Boolean>()
    /** A picked item that is neither a photo nor a video. */
    val loadingController = SequentialLiveData<Boolean>()
    /** A file whose format cannot be attached. */
    val imageLoader = SequentialLiveData<Boolean>()
    /** A file above the size limit. */
    val hostActivity = SequentialLiveData<Boolean>()
    /** Whether the attached-files row shows. */
    val isMentionLoading = h0_2<Boolean>()

    val uploadsComplete: Boolean
        get() = people.all { it == null || it.isUploaded }

    /** Photos and videos picked from the gallery (one in data, several in clipData). */
    fun onPhotoPicked(data: Intent) {
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        } else {
            data.data?.let { uris.add(it) }
        }
        if (!canAdd(uris.size)) return
        uris.forEach { addMedia(it) }
    }

    /** A file from the file picker: a drive or library file as JSON, or a local file's uri. */
    fun onImageCaptured(data: Intent) {
        val json = data.getStringExtra("fileresult")
        val uri = data.data
        if (!canAdd(1)) return
        when {
            json != null -> {
                val file = Gson().fromJson(json, DriveFile::class.java) ?: return
                val files = attachedFiles ?: ArrayList<AttachedFile>().also { attachedFiles = it }
                // The same drive file is attached once.
                if (files.any { it.fileId != null && it.fileId.equals(file.id, true) }) return
                file.fileId = file.id
                file.uniqueId = file.id + System.currentTimeMillis()
                file.isLocal = false
                files.add(file)
                publishFiles()
            }
            uri != null -> {
                val file = AttachedFile()
                file.uniqueId = UUID.randomUUID().toString()
                file.attachmentUri = uri.toString()
                file.name = displayName(uri)
                file.title = file.name
                file.isLocal = true
                val files = attachedFiles ?: ArrayList<AttachedFile>().also { attachedFiles = it }
                files.add(file)
                publishFiles()
            }
            else -> loadingController.m(true)
        }
    }

    /** The library screen's answer: the files still attached, and the ids removed. */
    fun onVideoCaptured(data: Intent) {
        val gson = Gson()
        val kept = data.getStringExtra("fileresult")?.let { gson.fromJson(it, Array<DriveFile>::class.java) }
        val removed = data.getStringExtra("fileresultRemoved")?.let { gson.fromJson(it, Array<String>::class.java) }
        val files = attachedFiles ?: ArrayList<AttachedFile>().also { attachedFiles = it }
        if (kept != null) {
            files.clear()
            files.addAll(kept)
        }
        if (removed != null) {
            files.removeAll { it.fileId in removed || it.uniqueId in removed }
        }
        publishFiles()
    }

    /** A photo (256) or video (257) taken with the camera into the address its start kept (a0_2.h, a video's a0_2.i). */
    fun onAttachmentResult(resultCode: Int) {
        val uri = if (resultCode == 257) kotlinx.coroutines.a0_2.i else kotlinx.coroutines.a0_2.h
        if (!canAdd(1)) return
        addMedia(uri, resultCode == 257)
    }

    fun removeMedia(position: Int) {
        if (position !in people.indices) return
        val item = people.removeAt(position)
        mediaItems.removeAll { it?.uniqueId == item?.uniqueId }
        peopleLiveData.m(people)
        publishUploadState()
    }

    fun retryMedia(uniqueId: String) {
        val attached = mediaItems.firstOrNull { it?.uniqueId == uniqueId } ?: return
        val uri = attached.attachmentUri ?: return
        val index = people.indexOfFirst { it?.uniqueId == uniqueId }
        people.getOrNull(index)?.apply {
            isUploadingFailed = false
            isUploadingStarted = true
            progress = 0f
        }
        pendingUploads.m(index)
        copyAndAttach(Uri.parse(uri), attached)
    }

    fun onMediaProgress(file: AttachedFile) {
        updatePreview(file.uniqueId) { it.isUploadingStarted = true }
    }

    fun onMediaFailed(file: AttachedFile) {
        updatePreview(file.uniqueId) {
            it.isUploadingFailed = true
            it.isUploaded = false
        }
    }

    fun onMediaUploaded(file: AttachedFile) {
        mediaItems.indexOfFirst { it?.uniqueId == file.uniqueId }.takeIf { it >= 0 }?.let { mediaItems[it] = file }
        updatePreview(file.uniqueId) {
            it.isUploaded = true
            it.isUploadingFailed = false
            it.progress = 100f
        }
    }

    /**
     * Attaches the local copy [file] of [attachedFile]; the message sends that copy. A screen told
     * of uploads (the upload manager's, such as the album's attachment screen, or one observing
     * [uploadSuccessEvent], the question composer) has the copy uploaded first and hears of it with its file id.
     */
    suspend fun uploadFile(file: File, attachedFile: AttachedFile) {
        withContext(Dispatchers.Main) {
            attachedFile.filePath = file.absolutePath
            attachedFile.size = file.length()
            attachedFile.isLocal = true
            val screen = (videoMediaManager as? MediaUploadManager)?.listener
            if (screen == null && !uploadSuccessEvent.hasObservers()) return@withContext onMediaUploaded(attachedFile)
            val part = MultipartBody.Part.createFormData("file", attachedFile.name ?: file.name, file.asRequestBody(attachedFile.type?.toMediaTypeOrNull()))
            ComposerRepository().uploadFile(part, emptyMap()).observeForever { holder ->
                val uploaded = (holder.response as? HttpSuccessResponse)?.data as? UploadedFileResponse
                if (uploaded?.id == null) return@observeForever screen?.uploadFileFailed(attachedFile) ?: onMediaFailed(attachedFile)
                attachedFile.fileId = uploaded.id
                attachedFile.contentDocumentId = uploaded.id
                screen?.uploadedFileSucessfully(attachedFile) ?: uploadSuccessEvent.m(attachedFile)
            }
        }
    }

    private fun addMedia(uri: Uri, forceVideo: Boolean = false) {
        val type = contentResolver?.getType(uri) ?: ""
        val isVideo = forceVideo || type.startsWith("video/")
        if (!isVideo && !type.startsWith("image/")) {
            loadingController.m(true)
            return
        }
        val id = UUID.randomUUID().toString()
        val attached = AttachedFile()
        attached.uniqueId = id
        attached.attachmentUri = uri.toString()
        attached.isImage = !isVideo
        attached.isVideo = isVideo
        attached.isLocal = true
        attached.name = displayName(uri)
        attached.title = attached.name
        attached.type = type
        mediaItems.add(attached)
        val preview = FeedItem()
        preview.uniqueId = id
        preview.url = uri.toString()
        preview.isVideo = isVideo
        preview.isUploadingStarted = true
        people.add(preview)
        peopleLiveData.m(people)
        publishUploadState()
        copyAndAttach(uri, attached)
    }

    private fun copyAndAttach(uri: Uri, attached: AttachedFile) {
        val resolver = contentResolver ?: return
        viewModelScope.launch {
            val copy = withContext(Dispatchers.IO) {
                try {
                    val target = File(cacheDir ?: File(System.getProperty("java.io.tmpdir") ?: "."), attached.uniqueId)
                    resolver.openInputStream(uri)?.use { input ->
                        target.outputStream().use { input.copyTo(it) }
                    } ?: return@withContext null
                    target
                } catch (e: Exception) {
                    errorLiveData.postValue(e)
                    null
                }
            }
            if (copy == null) onMediaFailed(attached) else uploadFile(copy, attached)
        }
    }

    /** Media and files together take at most [MAX_ATTACHMENTS]. */
    private fun canAdd(qty: Int): Boolean {
        if (people.size + (attachedFiles?.size ?: 0) + qty <= MAX_ATTACHMENTS) return true
        uploadProgress.m(false)
        return false
    }

    private fun updatePreview(uniqueId: String?, change: (FeedItem) -> Unit) {
        val index = people.indexOfFirst { it?.uniqueId == uniqueId }
        val item = people.getOrNull(index) ?: return
        change(item)
        pendingUploads.m(index)
        publishUploadState()
    }

    private fun publishUploadState() {
        uploadFailure.m(if (people.isEmpty()) 0 else if (uploadsComplete) 2 else 1)
    }

    /** Drops every picked medium and file: the composer starts empty again. */
    fun clearAttachments() {
        people.clear()
        mediaItems.clear()
        attachedFiles = ArrayList()
        peopleLiveData.m(people)
        publishUploadState()
        publishFiles()
    }

    private fun publishFiles() {
        val count = attachedFiles?.size ?: 0
        isMentionLoading.m(count > 0)
        mediaCount.m(count)
    }

    private fun displayName(uri: Uri): String? {
        val cursor = contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        cursor?.use { if (it.moveToFirst()) return it.getString(0) }
        return uri.lastPathSegment
    }

    companion object {
        /** Most attachments one message takes, as in the post composer. */
        const val MAX_ATTACHMENTS = 10
    }

    // The same states and steps under the names the question composer uses.
    /** True while media upload. */
    val uploadStateEvent = uploadFailure.map { it == 1 }
    /** A preview whose upload state changed (a failure among them). */
    val uploadFailedEvent get() = pendingUploads
    val uploadSuccessEvent = h0_2<AttachedFile>()
    val mediaRemovedEvent = h0_2<Int>()
    val mediaRetryEvent = h0_2<String>()
    val mediaListEvent get() = peopleLiveData
    /** The picked photos and videos, as the composer sends them. */
    val listMedia get() = mediaItems
    val mediaCountEvent get() = mediaCount
    val selectedMediaContent get() = isMentionLoading
    val mediaPreviewEvent get() = pendingUploads
    val mediaUpdateEvent get() = uploadProgress

    // The composer's fragment hears the gallery's pick as 234 (handleAttachedFiles) and the file picker's as 233.
    fun handlePhotoResult(data: Intent) = onImageCaptured(data)
    fun handleAttachedFiles(data: Intent) = onPhotoPicked(data)
    fun handleVideoResult(data: Intent) = onVideoCaptured(data)
    fun handleCaptureResult(requestCode: Int) = onAttachmentResult(requestCode)
    fun markContentAsUploaded(file: AttachedFile) = onMediaUploaded(file)
    fun retryUpload(uniqueId: String) = retryMedia(uniqueId)

    fun removeAttachment(position: Int) {
        removeMedia(position)
        mediaRemovedEvent.m(position)
    }

    // The album attachment screen's names.
    /** Whether the previews can be picked one at a time. */
    var isSelectionEnabled = false
    /** A preview that changed: its position and id; position -1 when the list itself changed. */
    data class UploadProgress(val position: Int, val mediaId: String?)
    val progressLiveData = MediatorLiveData<UploadProgress>().apply {
        addSource(peopleLiveData) { value = UploadProgress(-1, null) }
        addSource(pendingUploads) { value = UploadProgress(it, people.getOrNull(it)?.uniqueId) }
    }
    /** A picked item that could not be read. */
    val errorLiveData = SequentialLiveData<Throwable>()
    /** Every picked item is uploaded and added to the album. */
    val doneLiveData = SequentialLiveData<Boolean>()
    val selectedCountLiveData = peopleLiveData.map { it.size }

    fun removeAt(position: Int) = removeMedia(position)
    fun markFailed(file: AttachedFile) = onMediaFailed(file)
    fun markProgress(file: AttachedFile) = onMediaProgress(file)
    fun markUploaded(file: AttachedFile) = onMediaUploaded(file)

    /** The album's answer for one item: 2 added, 3 failed, with the item's uniqueId. */
    fun markUploaded(result: Pair<Int, String?>) {
        updatePreview(result.second) {
            it.isSecondApiProgress = true
            it.isRetryForSecondApi = false
            it.isSecondApiSuccess = result.first == 2
            it.isSecondApiFailed = result.first == 3
        }
        if (people.isNotEmpty() && people.all { it == null || it.isSecondApiSuccess }) doneLiveData.m(true)
    }
}
