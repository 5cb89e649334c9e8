/*
 * Base activity for screens that collect attachments. It builds picker and camera intents and
 * launches them through result launchers registered at construction. Picked media, upload progress
 * and dialog choices go to one LeftPeopleViewModel. An attachment option reaches
 * startAttachmentIntent after a permission grant, and that method picks one launcher per source.
 * Results come back to handleActivityResult, which checks the network, hands the view model the
 * content resolver and routes by request code. onCreate is where both dialog helpers get this
 * activity as their callback and where the view model's live data is observed for the activity's
 * lifetime.
 */
package com.oblalin.aurora.sfcore.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.questions.LeftPeopleViewModel
import attachment.callbacks.ActivityViewModelLambda
import attachment.callbacks.AttachmentActivityLambda
import attachment.callbacks.AttachmentActivityResultCallback
import attachment.callbacks.ChangeObserverCallback
import com.google.gson.Gson
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.sfcore.album.callback.IAttachmentActivityCallback
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.sfcore.utils.DialogUtil.QuestionSuccessCallback
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import app.diagnostics.ResponseMapper
import contract.DeviceCredentialContract
import dialogs.MaxAttachmentDialog
import app.upload.MediaUploadManager
import app.ralvalin.LiveDataObserver
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.FeedDialogs
import feed.attachment.ImageAttachmentAdapter

abstract class AttachmentBaseActivity : BaseActivity(), CallBackDialogUtil, QuestionSuccessCallback, UploadMediaState,
    ImageCallBack, IAttachmentDialogCallback {
    /**
     * Optional listener. When it is null, a network failure is still shown through
     * showNetworkFailError, but nothing else is told.
     */
    var callback: IAttachmentActivityCallback? = null

    /**
     * Created on first use through ActivityViewModelLambda. viewModel and activityViewModel below
     * are getters for this same instance, not separate view models.
     */
    val attachmentViewModel: LeftPeopleViewModel by lazy(ActivityViewModelLambda<LeftPeopleViewModel>(this, 0))
    private val viewModel get() = attachmentViewModel
    val activityViewModel get() = attachmentViewModel
    val dialogHelper = DialogHelper()
    val mediaHelper: FeedDialogs by lazy { FeedDialogs() }
    /**
     * A second lazily created view model, requested with index 1 where attachmentViewModel uses 0.
     */
    val sharedViewModel by lazy(ActivityViewModelLambda<ImageAttachmentAdapter>(this, 1))

    /**
     * All six launchers are registered as property initializers, which run during construction;
     * AndroidX requires registration before the activity is started. They differ only in the index
     * passed to AttachmentActivityResultCallback.
     */
    private val cameraResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentActivityResultCallback(this, 0))
    private val cameraVideoResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentActivityResultCallback(this, 1))
    private val gallaryResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentActivityResultCallback(this, 2))
    private val mediaUploadResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentActivityResultCallback(this, 3))
    private val fileAttachmentResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentActivityResultCallback(this, 4))
    private val attachedFileResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentActivityResultCallback(this, 5))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Until this runs, dialogHelper and mediaHelper have no callback target, so dialogs shown
        // before onCreate cannot reach this activity.
        dialogHelper.primary = this
        dialogHelper.tertiary = this
        mediaHelper.callBackDialogUtil = this
        
        val mediaManager = MediaUploadManager
        MediaUploadManager.init(this, "") 
        // The view model gets the MediaUploadManager object right after init, so its upload calls
        // go to that initialized singleton.
        viewModel.videoMediaManager = mediaManager

        // Observers
        viewModel.uploadProgress.observe(this, LiveDataObserver(29, AttachmentActivityLambda(this, 0)))

        // Each observer is bound to this activity as LifecycleOwner, so LiveData stops delivering
        // after destroy. Each stream gets its own index for ChangeObserverCallback and
        // AttachmentActivityLambda.
        viewModel.loadingController.observe(this, ChangeObserverCallback(0, AttachmentActivityLambda(this, 1)))

        viewModel.imageLoader.observe(this, ChangeObserverCallback(1, AttachmentActivityLambda(this, 2)))

        viewModel.hostActivity.observe(this, ChangeObserverCallback(2, AttachmentActivityLambda(this, 3)))

        viewModel.peopleLiveData.observe(this, ChangeObserverCallback(3, AttachmentActivityLambda(this, 4)))
        viewModel.pendingUploads.observe(this, ChangeObserverCallback(4, AttachmentActivityLambda(this, 5)))
    }

    /**
     * With no network the result is dropped: the error is shown, callback is told, and the view
     * model never sees the data. Otherwise codes 233, 234 and 250 pass the intent to the matching
     * view model handler, and 256 and 257 pass only the code. Any other code is ignored.
     */
    fun handleActivityResult(requestCode: Int, data: Intent) {

        if (!AppUtils.isNetworkAvailable()) {
            showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
            callback?.handleNotNetworkError()
            return
        }
        // Assigned before the when, so the handler for any code already has the resolver.
        viewModel.contentResolver = contentResolver
        when (requestCode) {
            233 -> {
                viewModel.onImageCaptured(data)
            }
            234 -> {
                viewModel.onPhotoPicked(data)
            }
            250 -> {
                viewModel.onVideoCaptured(data)
            }
            256,
            257 -> {
                viewModel.onAttachmentResult(requestCode)
            }
        }
    }

    override fun selectFromPhotos() {
        val intent = Intent()
        intent.type = "image/*"
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images in one result.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        gallaryResultLauncher.launch(intent)
    }

    override fun selectPhotosVideo() {
        val intent = Intent()
        intent.type = "*/*"
        val mimeTypes = arrayOf("image/*", "video/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        mediaUploadResultLauncher.launch(intent)
    }

    override fun startCameraIntent() {
        val cameraIntent = kotlinx.coroutines.a0_2.x(this)
        cameraResultLauncher.launch(cameraIntent)
    }

    override fun startCameraVideoIntent() {
        val vidIntent = kotlinx.coroutines.a0_2.y(this)
        cameraVideoResultLauncher.launch(vidIntent)
    }

    override fun attachFiles() {
        fileAttachmentResultLauncher.launch(Intent(this, FilesCategoryListing::class.java).putExtra("coming_form", "writeQuestionTag"))
    }

    fun openAttachedFiles() {
        val gson = Gson()
        // The current attachedFiles list goes as a JSON string in the attachedfiles extra, so the
        // screen gets a snapshot, not the live list; Gson writes a null list as null.
        attachedFileResultLauncher.launch(Intent(this, AttachedFiles_Activity::class.java).putExtra("attachedfiles", gson.toJson(viewModel.attachedFiles)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /**
     * A postMode of 10 or more only shows MaxAttachmentDialog; for example, 10 is blocked even on
     * a tablet. On tablets the picker opens only when both postBtn and commentEditText are given,
     * and otherwise nothing happens. Phones always get dialogHelper's attachment dialog.
     */
    fun showImagePreview(activityCallback: AttachmentBaseActivity?, postMode: Int, postBtn: SimpplrImageView?, commentEditText: View?) {
        if (postMode >= 10) {
            MaxAttachmentDialog.show(this)
        } else if(AppUtils.isTablet()) {
            if(postBtn != null && commentEditText != null) {
                mediaHelper.showAttachmentPicker(this, null, activityCallback as LifecycleOwner, postBtn, commentEditText, true, false, true)
            }
        } else {
            dialogHelper.showAttachmentDialog(activityCallback, null, false, false)
        }
    }

    override fun removeImage(position: Int) {
        viewModel.removeMedia(position)
    }

    /**
     * Upload state callbacks pass the item straight to the view model; no UI work happens here.
     */
    override fun updateMediaProgress(mediaFileItems: AttachedFile) {
        viewModel.onMediaProgress(mediaFileItems)
    }

    override fun uploadFileFailed(mediaFileItems: AttachedFile) {
        viewModel.onMediaFailed(mediaFileItems)
    }

    override fun uploadedFileSucessfully(mediaFileItems: AttachedFile) {
        viewModel.onMediaUploaded(mediaFileItems)
    }

    /**
     * A null refId is ignored and no retry starts.
     */
    override fun retryImage(refId: String?) {
        refId?.let {
            viewModel.retryMedia(it)
        }
    }

    /**
     * Compared ignoring case, so DISCARD also closes the screen; a null message does not.
     */
    override fun ok(message: String?) {
        if (message.equals("discard", true)) {
            finish()
        }
    }

    override fun postFromDialogCallback() {}

    override fun onClickOfAttachmentOptionItem(requestCode: Int) {}

    /**
     * A granted permission goes straight to the launcher chosen by startAttachmentIntent.
     */
    override fun afterPermissionGrantedStartIntent(requestCode: Int) {
        startAttachmentIntent(requestCode)
    }

    override fun afterPermissionDenied(requestCode: Int) {}

    /**
     * Maps option codes to sources: 11 camera photo, 12 camera video, 13 images and videos, 14
     * file categories, 15 images only. Returns true when the code matched, and false for any other
     * code, such as 16.
     */
    fun startAttachmentIntent(requestCode: Int): Boolean {
        when (requestCode) {
            11 -> {
                startCameraIntent(); return true
            }
            12 -> {
                startCameraVideoIntent(); return true
            }
            13 -> {
                selectPhotosVideo(); return true
            }
            14 -> {
                attachFiles() ; return true
            }
            15 -> {
                selectFromPhotos(); return true
            }
        }
        return false
    }

    override fun openQuestionDetailScreen(args: Bundle?) {}

    override fun openQuestionListScreen() {}

    override fun canceled(message: String?) {}
    
    /**
     * Resets the view model's attachment state, and skips attachedFiles when it is null. postValue
     * applies the two live values later on the main thread, so observers see 0 failures and no
     * mention loading only after the current work.
     */
    fun clearAttachments() {
        viewModel.people.clear()
        viewModel.mediaItems.clear()
        viewModel.attachedFiles?.clear()
        viewModel.uploadFailure.postValue(0)
        viewModel.isMentionLoading.postValue(false)
    }

    interface DialogUtilCallback {
        fun activityResult(resultCode: Int, data: Intent)

        fun dialogResponse(dialogType: String?)

        fun openQuestionDetailScreen(bundle: Bundle?)
    }
}
