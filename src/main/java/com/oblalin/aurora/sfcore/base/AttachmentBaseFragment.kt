/*
 * Fragment version of the attachment base. It owns six result launchers and builds picker and
 * camera intents from its host activity. It passes dialog answers to optional callbacks rather
 * than to a view model. A chosen option goes through checkPermission: outside a
 * BasePermissionActivity it starts at once, and inside one the host checks and later calls
 * afterPermissionGrantedStartIntent. Both paths end in startAttachmentIntent. onCreate makes this
 * fragment the target of both dialog helpers.
 */
package com.oblalin.aurora.sfcore.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import attachment.callbacks.AttachmentFragmentResultCallback
import com.oblalin.aurora.commons.callback.CreateQuestionCallback
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import com.oblalin.aurora.sfcore.recognition.interfaces.DialogCallback
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.sfcore.utils.DialogUtil.QuestionSuccessCallback
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import app.diagnostics.ResponseMapper
import contract.DeviceCredentialContract
import dialogs.MaxAttachmentDialog
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.FeedDialogs

open class AttachmentBaseFragment : BaseFragment(), CallBackDialogUtil, QuestionSuccessCallback, IAttachmentDialogCallback {
    /**
     * Registered while the fragment is constructed, as AndroidX requires before the fragment is
     * created. Only the index given to AttachmentFragmentResultCallback differs between the six.
     */
    private val cameraResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentFragmentResultCallback(this, 0))
    private val cameraVideoResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentFragmentResultCallback(this, 1))
    private val gallaryResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentFragmentResultCallback(this, 2))
    private val mediaUploadResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentFragmentResultCallback(this, 3))
    private val fileAttachmentResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentFragmentResultCallback(this, 4))
    /**
     * Public, unlike the other launchers, and also exposed as attachedFilesLauncher, so code
     * outside this class can launch with it.
     */
    val attachedFileResultLauncher = registerForActivityResult(DeviceCredentialContract(), AttachmentFragmentResultCallback(this, 5))


    val dialogHelper = DialogHelper()
    /** The same helper, as the question composer names it. */
    val attachmentDialog get() = dialogHelper
    val attachedFilesLauncher get() = attachedFileResultLauncher
    val mediaHelper = FeedDialogs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialogHelper.primary = this
        dialogHelper.tertiary = this
        mediaHelper.callBackDialogUtil = this
    }

    override fun selectFromPhotos() {
        val intent = Intent()
        intent.type = "image/*"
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
        // requireActivity throws IllegalStateException when the fragment is detached, so these
        // launches need an attached fragment.
        val hostActivity = requireActivity()
        val cameraIntent = kotlinx.coroutines.a0_2.x(hostActivity)
        cameraResultLauncher.launch(cameraIntent)
    }

    override fun startCameraVideoIntent() {
        val hostActivity = requireActivity()
        val vidIntent = kotlinx.coroutines.a0_2.y(hostActivity)
        cameraVideoResultLauncher.launch(vidIntent)
    }

    override fun attachFiles() {
            fileAttachmentResultLauncher.launch(Intent(requireActivity(), FilesCategoryListing::class.java).putExtra("coming_form", "writeQuestionTag"))
    }

    /**
     * A postMode of 10 or more shows MaxAttachmentDialog, and nothing at all when the fragment has
     * no context. The tablet path needs both views and casts view to SimpplrImageView. The phone
     * path passes true where the activity passes false, and it also forwards isCommentMode.
     */
    fun showMediaPreview(hostActivity: Activity?, postMode: Int, view: View?, commentView: View?, isCommentMode: Boolean) {
        if (postMode >= 10) {
            context?.let {
                MaxAttachmentDialog.show(it)
            }
        } else {
            if(AppUtils.isTablet()) {
                if(view != null && commentView != null) {
                    mediaHelper.showAttachmentPicker(requireActivity(), null, this, view as SimpplrImageView,
                        commentView, true, isCommentMode, true)
                }
            } else {
                dialogHelper.showAttachmentDialog(hostActivity as FragmentActivity?, null, true, isCommentMode)
            }
        }
    }

    /**
     * Starts at once only when checkPermission returns true. Otherwise the host's grant later
     * calls afterPermissionGrantedStartIntent.
     */
    override fun onClickOfAttachmentOptionItem(optionType: Int) {
        if(checkPermission(optionType, this)) {
            startAttachmentIntent(optionType)
        }
    }

    override fun afterPermissionGrantedStartIntent(requestCode: Int) {
        startAttachmentIntent(requestCode)
    }

    override fun afterPermissionDenied(requestCode: Int) {
    }

    /**
     * Same code table as the activity (11 camera photo through 15 images only), but it returns
     * nothing, and unknown codes do nothing.
     */
    fun startAttachmentIntent(requestCode: Int) {
        when (requestCode) {
            11 -> {
                startCameraIntent()
            }
            12 -> {
                startCameraVideoIntent()
            }
            13 -> {
                selectPhotosVideo()
            }
            14 -> {
                attachFiles()
            }
            15 -> {
                selectFromPhotos()
            }
        }
    }

    /**
     * Both listeners get the same message; a null listener is skipped.
     */
    override fun ok(message: String?) {
        createQuestionCallback?.dialogResponse(message)
        dialogCallback?.dialogResponse(message)
    }

    override fun postFromDialogCallback() {
    }

    /**
     * Does nothing unless createQuestionCallback is set.
     */
    override fun openQuestionDetailScreen(args: Bundle?) {
        createQuestionCallback?.openQuestionDetailScreen(args)
    }

    override fun openQuestionListScreen() {
    }

    override fun canceled(message: String?) {
    }

    /**
     * True when the option may start at once: outside a permission-asking host. In one, the host
     * asks for what the option needs and starts it through afterPermissionGrantedStartIntent.
     */
    fun checkPermission(requestCode: Int, callback: IAttachmentDialogCallback): Boolean {
        // as? yields null for any other host and for a detached fragment whose activity is null,
        // so both cases return true.
        val host = activity as? BasePermissionActivity ?: return true
        host.checkForPermission(requestCode, callback)
        return false
    }

    interface ActivityResultCallback {
        fun activityResult(resultCode: Int, data: Intent)
    }

    /**
     * Set by the owning screen. ok and openQuestionDetailScreen read createQuestionCallback, and
     * ok also reads dialogCallback.
     */
    var createQuestionCallback: CreateQuestionCallback? = null
    var dialogCallback: DialogCallback? = null
    var activityResultCallback: ActivityResultCallback? = null

    /** Makes [callback] the screen told how its video uploads go, in the current upload folder. */
    fun setUploadMediaStateCallback(callback: com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState) {
        video.VideoMediaManager.attach(callback, video.VideoMediaManager.folder)
    }
}
