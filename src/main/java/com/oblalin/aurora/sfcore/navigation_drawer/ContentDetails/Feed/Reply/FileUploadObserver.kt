/*
 * Receives local file paths from an RxJava stream and starts one upload per emitted path.
 * `targetType` chooses the uploader, and `source` and `payload` are cast to the types that
 * uploader needs. Only type 0 has cleanup: it dismisses its fragment's progress dialog when the
 * stream completes or fails.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import androidx.lifecycle.viewModelScope
import attachment.AttachmentViewModel
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import io.reactivex.observers.DisposableObserver
import java.io.File
import kotlinx.coroutines.launch
import app.questions.LeftPeopleViewModel

class FileUploadObserver : DisposableObserver<String> {
    @JvmField val payload: Any
    @JvmField val source: Any
    @JvmField val targetType: Int

    /**
     * This constructor always sets type 3. That reaches the `else` branch, where `payload` is the
     * view model and `source` is the item, the opposite roles from the other constructor.
     */
    constructor(vm: AttachmentViewModel, attachedFileItem: AttachedFileItem) {
        payload = vm
        source = attachedFileItem
        targetType = 3
    }

    /**
     * Types 0, 1 and 2 expect a `ReplyFragment`, a `WritePostActivity` or a `LeftPeopleViewModel`
     * as `source`. Any other value reaches the `else` branch and needs the first constructor's
     * argument types.
     */
    constructor(source: Any, payload: AttachedFile, targetType: Int) {
        this.source = source
        this.payload = payload
        this.targetType = targetType
    }

    fun handlePath(path: String) {
        when (targetType) {
            0 -> (source as ReplyFragment).pollHelper!!.uploadFile(File(path), payload as AttachedFile)
            1 -> (source as WritePostActivity).uploadFileViewModel!!.uploadFile(File(path), payload as AttachedFile)
            // The upload runs on the IO dispatcher, off the emitting thread, and is cancelled with
            // `viewModelScope` when the view model is cleared.
            2 -> {
                val viewModel = source as LeftPeopleViewModel
                val file = File(path)
                val attachedFile = payload as AttachedFile
                // Upload runs in the view model's coroutine scope
                viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    viewModel.uploadFile(file, attachedFile)
                }
            }
            else -> (payload as AttachmentViewModel).uploadFile(File(path), source as AttachedFileItem)
        }
    }

    /**
     * For types other than 0, errors are dropped here without any cleanup.
     */
    override fun onError(exception: Throwable) {
        if (targetType == 0) {
            if ((source as ReplyFragment).progressDialog.isShowing) {
                source.progressDialog.dismiss()
            }
        }
    }

    /**
     * Each path emitted starts its own upload, so a stream of several paths uploads each file
     * separately.
     */
    override fun onNext(localPath: String) {
        handlePath(localPath)
    }

    override fun onComplete() {
        if (targetType == 0) {
            if ((source as ReplyFragment).progressDialog.isShowing) {
                source.progressDialog.dismiss()
            }
        }
    }
}
