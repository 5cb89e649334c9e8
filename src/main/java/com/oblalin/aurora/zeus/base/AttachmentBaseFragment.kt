/*
 * Gives a fragment the same pick and capture entry points, but it keeps no view model: every
 * result is forwarded to activityResultCallback under a request code and every dialog confirmation
 * to dialogCallback, both left null here. A chosen attachment option runs through
 * onClickOfAttachmentOptionItem, which starts the picker at once outside a permission-asking host;
 * inside one, the host checks permissions and calls back afterPermissionGrantedStartIntent, which
 * reaches the same dispatchAttachmentOption. onCreate points the two dialog helpers back at this
 * fragment.
 */
package com.oblalin.aurora.zeus.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import com.oblalin.aurora.zeus.recognition.interfaces.DialogCallback
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.zeus.utils.DialogUtil.QuestionSuccessCallback
import app.devicetoken.AppDialogs
import app.devicetoken.DialogHelper
import kotlinx.coroutines.a0_2

/**
 * Open rather than abstract, so it can be used as it stands; the question-screen, post and
 * denied-permission callbacks are no-ops.
 */
open class AttachmentBaseFragment : BaseFragment(), CallBackDialogUtil, QuestionSuccessCallback,
    IAttachmentDialogCallback {

    /**
     * Null means confirmations from ok are ignored.
     */
    var dialogCallback:DialogCallback? = null
    /**
     * Must be set before a picker returns, not merely before it is launched, since the callback is
     * read when the result arrives.
     */
    var activityResultCallback:ActivityResultCallback? = null

    /**
     * Built with the fragment; onCreate makes it call back into this fragment.
     */
    private val mediaState = AppDialogs()

    private val uploadState = DialogHelper()

    /**
     * Results go to activityResultCallback, an OK one under its launcher's request code. While it is
     * null they are dropped, as are results without an intent.
     */
    private val cameraLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { activityResultCallback?.activityResult(if (result.resultCode == Activity.RESULT_OK) 256 else result.resultCode, it) }
    }

    /**
     * Unlike the activity's camera launchers, both capture launchers here drop an OK result that
     * carries no intent.
     */
    private val cameraVideoLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { activityResultCallback?.activityResult(if (result.resultCode == Activity.RESULT_OK) 257 else result.resultCode, it) }
    }

    private val photosLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { activityResultCallback?.activityResult(if (result.resultCode == Activity.RESULT_OK) 234 else result.resultCode, it) }
    }

    /**
     * Shares 234 with photosLauncher, so the receiver cannot tell a mixed pick from a photo pick
     * by code.
     */
    private val photosVideoLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { activityResultCallback?.activityResult(if (result.resultCode == Activity.RESULT_OK) 234 else result.resultCode, it) }
    }

    private val filesLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { activityResultCallback?.activityResult(if (result.resultCode == Activity.RESULT_OK) 233 else result.resultCode, it) }
    }

    private val attachedFilesLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.let { activityResultCallback?.activityResult(if (result.resultCode == Activity.RESULT_OK) 250 else result.resultCode, it) }
    }

    override fun onClickOfAttachmentOptionItem(viewId: Int) {
        // Example: option 13 in a BasePermissionActivity host returns false here; once the
        // permission is granted the host calls afterPermissionGrantedStartIntent(13), which opens
        // the image-and-video picker.
        if(canDispatchAttachmentOption(viewId, this)){
            dispatchAttachmentOption(viewId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaState.appHelper = this
        mediaState.questionSuccessCallback = this
        uploadState.callBackDialogUtil = this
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
        intent.type = "*/*"
        val mimeTypes = arrayOf("image/*", "video/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        photosVideoLauncher.launch(intent)
    }

    override fun attachFiles() {
        // requireActivity throws IllegalStateException if the fragment is not attached; the same
        // holds for both camera methods.
        val intent: Intent =
            Intent(requireActivity(), FilesCategoryListing::class.java).putExtra(
                "coming_form",
                "writeQuestionTag"
            )
        filesLauncher.launch(intent)
    }

    override fun startCameraIntent() {
        cameraLauncher.launch(a0_2.x(requireActivity()))
    }

    override fun startCameraVideoIntent() {
        cameraVideoLauncher.launch(a0_2.y(requireActivity()))
    }

    // Starts the picker that belongs to the chosen attachment option
    fun dispatchAttachmentOption(viewId: Int) {
        // Ids outside 11 to 15 start nothing.
        when (viewId) {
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

    override fun ok(mode: String) {
        // Passes the mode on whole; unlike the activity, it decides nothing by itself.
        dialogCallback?.dialogResponse(mode)
    }

    override fun canceled(mode: String) {

    }

    override fun afterPermissionGrantedStartIntent(viewId: Int) {
        // The granted id is the same id that was clicked, since canDispatchAttachmentOption passes
        // it as the request code.
        dispatchAttachmentOption(viewId)
    }

    override fun afterPermissionDenied(viewId: Int) {

    }

    override fun openQuestionDetailScreen(bundle: Bundle) {

    }

    override fun openQuestionListScreen() {

    }

    override fun postFromDialogCallback() {

    }

    interface ActivityResultCallback {

        fun activityResult(resultCode: Int, data: Intent)

    }


    /**
     * True when the option may start at once: outside a permission-asking host. In one, the host
     * asks for what the option needs and starts it through afterPermissionGrantedStartIntent.
     */
    fun canDispatchAttachmentOption(requestCode: Int, callback: IAttachmentDialogCallback): Boolean {
        // A host that is not a BasePermissionActivity, or no host at all when detached, yields
        // true.
        val host = activity as? BasePermissionActivity ?: return true
        host.checkForPermission(requestCode, callback)
        return false
    }
}
