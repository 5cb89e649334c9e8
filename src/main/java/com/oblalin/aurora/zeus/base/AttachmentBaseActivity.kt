/*
 * Lets a screen attach content: the pick and capture methods start system or in-app pickers
 * through result launchers, and each result funnels into handleActivityResult, which checks the
 * network and gives the intent to the view model under a request code. onCreate wires the dialog
 * helpers back to this activity, hands MediaUploadHelper to the view model as its video media
 * manager and attaches one observer per view-model stream, so view-model updates reach this
 * screen. Dialog and adapter events such as ok and removeImage land here through the implemented
 * interfaces.
 */
package com.oblalin.aurora.zeus.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.oblalin.aurora.zeus.album.callback.IAttachmentActivityCallback
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.zeus.utils.DialogUtil.QuestionSuccessCallback
import app.ui.AppUtils
import app.devicetoken.AppDialogs
import app.devicetoken.DialogHelper
import attachments.AttachmentAdapter
import app.videoupload.MediaUploadHelper
import attachment.AttachmentActivityCameraListObserver
import attachment.AttachmentActivityErrorStateObserver
import attachment.AttachmentActivityFileListObserver
import attachment.AttachmentActivityMediaStateObserver
import attachment.AttachmentActivityPhotoListObserver
import attachment.AttachmentActivityVideoListObserver
import attachment.AttachmentViewModel
import attachment.AttachmentViewModelProvider
import kotlinx.coroutines.a0_2

abstract class AttachmentBaseActivity : BaseActivity(), CallBackDialogUtil, QuestionSuccessCallback, UploadMediaState, ImageCallBack{

    /**
     * Built on first access, at the latest in onCreate; each activity instance constructs its own.
     */
    val viewModel: AttachmentViewModel by lazy {
        AttachmentViewModel()
    }

    val dialogHelper: DialogHelper by lazy {
        DialogHelper()
    }

    /**
     * Built eagerly; its callbacks point back here only once onCreate sets them.
     */
    val appDialogs = AppDialogs()

    /** The adapter of the attachment rows. */
    val helperLazy: Lazy<AttachmentAdapter> = lazy { AttachmentViewModelProvider(this, 1)() as AttachmentAdapter }

    private val attachmentViewModel:AttachmentViewModel by lazy {
        AttachmentViewModel()
    }

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var attachmentCallback: IAttachmentActivityCallback

    /**
     * Every launcher except the camera ones forwards only results that carry an intent, so a pick
     * cancelled without data is dropped. An OK result is handed on under its launcher's request code (256 and 257 camera,
     * 234 photos, 233 files, 250 video), which decides how the data is handled.
     */
    private val cameraLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) handleActivityResult(256, result.data ?: Intent())
        else result.data?.let { handleActivityResult(result.resultCode, it) }
    }

    /**
     * Registered as a property initializer, like every launcher here, because
     * registerForActivityResult must be called before the activity is started; as with the photo
     * capture, an OK result without an intent is forwarded with an empty one.
     */
    private val cameraVideoLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) handleActivityResult(257, result.data ?: Intent())
        else result.data?.let { handleActivityResult(result.resultCode, it) }
    }

    private val photosLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { handleActivityResult(if (result.resultCode == RESULT_OK) 234 else result.resultCode, it) }
    }

    /**
     * Shares 234 with photosLauncher, so a mixed image and video pick goes to handlePhotosResult.
     */
    private val photosVideoLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { handleActivityResult(if (result.resultCode == RESULT_OK) 234 else result.resultCode, it) }
    }

    private val filesLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { handleActivityResult(if (result.resultCode == RESULT_OK) 233 else result.resultCode, it) }
    }

    private val errorStateLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { handleActivityResult(if (result.resultCode == RESULT_OK) 250 else result.resultCode, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appDialogs.appHelper = this
        appDialogs.questionSuccessCallback = this
        dialogHelper.callBackDialogUtil = this
        // The name refers to a single shared instance, registered with this activity and then used
        // by the view model as its videoMediaManager.
        val mediaUploadHelper = MediaUploadHelper
        mediaUploadHelper.register(this, "")
        viewModel.videoMediaManager = mediaUploadHelper

        // Each observer is built around this activity and registered with it as owner, so updates
        // from the view model come back to this screen.
        viewModel.mediaItems.observe(this, AttachmentActivityMediaStateObserver(this))
        viewModel.fileList.observe(this,AttachmentActivityFileListObserver(this))
        viewModel.photoList.observe(this,AttachmentActivityPhotoListObserver(this))
        viewModel.videoList.observe(this,AttachmentActivityVideoListObserver(this))
        viewModel.cameraList.observe(this,AttachmentActivityCameraListObserver(this))
        viewModel.errorState.observe(this,AttachmentActivityErrorStateObserver(this))
    }

    // Hands the picked or captured content to the view model, chosen by request code
    fun handleActivityResult(resultCode: Int, data: Intent) {
        // With no connection the result is dropped, not kept for later, and only the network error
        // is shown.
        if (!AppUtils.isNetworkAvailable()) {
            showNetworkFailError(
                Throwable(
                    "ERROR_INTERNETCONNECTION"
                )
            )
            return
        }
        viewModel.run {
            // Set on every call before dispatch, so the handlers below have this activity's
            // resolver.
            contentResolver = this@AttachmentBaseActivity.contentResolver


            // Non-OK codes arrive unchanged and fall through unless equal to a case;
            // RESULT_CANCELED, 0, with an intent does nothing.
            when (resultCode) {
                233 -> {
                    viewModel.handleFilesResult(data)
                }
                234 -> {
                    viewModel.handlePhotosResult(data)
                }
                250 -> {
                    viewModel.handleVideoResult(data)
                }
                // No picked content is handed on for capture, only the code, so 256 and 257 keep
                // photo and video capture apart.
                256, 257 -> {
                    handleActivityResultCode(resultCode)
                }
            }
        }
    }

    override fun selectFromPhotos() {
        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        photosLauncher.launch(intent)
    }

    override fun selectPhotosVideo() {
        val intent = Intent()
        // The broad type is narrowed to images and videos by EXTRA_MIME_TYPES; the pick returns
        // under 234.
        intent.type = "*/*"
        val mimeTypes = arrayOf("image/*", "video/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        photosVideoLauncher.launch(intent)
    }

    override fun attachFiles() {
        // Opens the in-app file listing, not a system picker, tagged writeQuestionTag; its result
        // returns under 233.
        val intent: Intent =
            Intent( this, FilesCategoryListing::class.java)
                .putExtra(
                    "coming_form",
                    "writeQuestionTag"
                )
        filesLauncher.launch(intent)
    }

    override fun startCameraIntent() {
        // The intent comes from a0_2.x for this activity; its result returns under 256.
        cameraLauncher.launch(a0_2.x(this))
    }

    override fun startCameraVideoIntent() {
        cameraVideoLauncher.launch(a0_2.y(this))
    }

    override fun canceled(mode: String) {

    }

    override fun ok(mode: String) {
        // Substring match, so a mode such as discard_post closes the screen; other modes do
        // nothing.
        if(mode.contains("discard")){
            finish()
        }
    }

    override fun removeImage(position: Int) {
        // The position is passed on as given, with no range check here.
        viewModel.removeImage(position)
    }

    override fun openQuestionDetailScreen(bundle: Bundle) {

    }

    override fun openQuestionListScreen() {

    }

    override fun postFromDialogCallback() {

    }

    /**
     * Not implemented by this class; it pairs a (code, intent) result like handleActivityResult's
     * with a dialog mode and a nullable bundle.
     */
    interface DialogUtilCallback {

        fun activityResult(resultCode: Int, data: Intent)

        fun dialogResponse(mode:String?)

        fun openQuestionDetailScreen(bundle: Bundle?)
    }
}
