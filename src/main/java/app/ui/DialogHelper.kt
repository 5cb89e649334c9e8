package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import app.devicetoken.AppDialogs

/**
 * The screens' common dialogs: network and generic errors, messages, the shared-campaign notice,
 * progress, attachment limits, private sites, campaign expiry or deletion, confirmations and
 * logout. The callbacks are set by the screen that owns the helper and read by the dialog
 * listeners: primary is a DialogUtil.CallBackDialogUtil, secondary a DialogUtil.MentionLimitCallback
 * and tertiary a DialogUtil.QuestionSuccessCallback.
 */
class DialogHelper : CampaignMenuHandler {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /** The screen told when the mention limit is reached; the same slot as [secondary]. */
    var mentionLimitCallback: Any?
        get() = secondary
        set(value) { secondary = value }

    // Keeps the progress dialog of this helper between showProgress and dismissDialog.
    private val dialogs = AppDialogs()

    /** Asks for confirmation; null or empty texts leave out the part they belong to. */
    fun showConfirmDialog(
        activity: Activity, title: String?, message: String?, positive: String?, negative: String?,
        positiveListener: android.content.DialogInterface.OnClickListener?,
        negativeListener: android.content.DialogInterface.OnClickListener?,
        dismissListener: android.content.DialogInterface.OnDismissListener?
    ) = ConfirmDialogHelper.getInstance().showConfirmDialog(
        activity, title, message, positive, negative, positiveListener, negativeListener, dismissListener
    )

    fun showNetworkErrorDialog(context: Context, error: Throwable?) {
        dialogs.showConnectionErrorDialog(context, error)
    }

    fun showErrorDialog(context: Context, error: Throwable) {
        dialogs.showConnectionErrorDialog(context, error)
    }

    /** An empty or null message shows the generic try-later text. */
    fun showGenericErrorDialog(activity: Activity?, message: String?) {
        if (activity != null) {
            dialogs.showErrorDialog(activity, message)
        }
    }

    fun showMessage(activity: Activity?, message: String?) {
        showGenericErrorDialog(activity, message)
    }

    /** A true isError shows the generic error instead of the shared notice. */
    fun showSharedDialog(messageRes: Int, context: Context?, isError: Boolean) {
        if (context != null) {
            dialogs.showSocialCampaignSharedDialog(messageRes, context, isError)
        }
    }

    fun showMessage(messageRes: Int, context: Context?, isError: Boolean) {
        showSharedDialog(messageRes, context, isError)
    }

    /** A title of 0 shows no title. */
    fun showMessageDialog(context: Context, titleRes: Int, messageRes: Int) {
        dialogs.showMessageDialog(context, titleRes, messageRes)
    }

    fun showProgress(activity: Activity) {
        dialogs.showProgressDialog(activity)
    }

    fun dismissDialog() {
        dialogs.dismissProgressDialog()
    }

    fun showLimitDialog(activity: Activity) {
        dialogs.showAttachmentLimitAlert(activity)
    }

    fun showAttachmentLimitDialog(activity: Activity) {
        dialogs.showAttachmentLimitDialog(activity)
    }

    /**
     * The phone's attachment choices: camera, camera video (when [nativeVideo]), photos (with
     * videos when [nativeVideo]) and files. Camera and photos ask for permission first
     * (codes 11, 12, 13, 15); the choice reaches the screen's callback (primary). An
     * [allFileTypes] of true skips the company's attachment-type limits.
     */
    fun showAttachmentDialog(activity: androidx.fragment.app.FragmentActivity?, editText: android.view.View?, allFileTypes: Boolean?, nativeVideo: Boolean) {
        if (activity == null) return
        if (editText != null) SoftKeyboardObserver.hideKeyboard(editText)
        val view = activity.layoutInflater.inflate(com.simpplr.cb.envestnet.R.layout.feed_attachement_dialog, null)
        val dialog = androidx.appcompat.app.AlertDialog.Builder(activity).setView(view).create()
        dialog.show()
        val camera = view.findViewById<android.widget.TextView>(com.simpplr.cb.envestnet.R.id.takepictureid)
        val video = view.findViewById<android.widget.TextView>(com.simpplr.cb.envestnet.R.id.takeVideo)
        val photos = view.findViewById<android.widget.TextView>(com.simpplr.cb.envestnet.R.id.selectphotosid)
        camera.text = activity.getString(com.simpplr.cb.envestnet.R.string.common_attached_from_camera)
        video.visibility = if (nativeVideo) android.view.View.VISIBLE else android.view.View.GONE
        var withVideo = nativeVideo
        if (allFileTypes != true) {
            val type = features.AppFeatureFlags.getInstance().attachmentSetting
            val unlimited = com.google.gson.internal.e_2.u() || com.google.gson.internal.e_2.f0()
            if (type.equals("none", true) && !unlimited) {
                camera.visibility = android.view.View.GONE
                photos.visibility = android.view.View.GONE
                video.visibility = android.view.View.GONE
            } else if (type.equals("images", true) && !unlimited) {
                video.visibility = android.view.View.GONE
                withVideo = false
            }
        }
        photos.text = activity.getString(
            if (withVideo) com.simpplr.cb.envestnet.R.string.feed_compose_attach_photo_video_from_photos
            else com.simpplr.cb.envestnet.R.string.feed_composed_attach_from_photos
        )
        val permissions = activity as com.oblalin.aurora.commons.activity.BasePermissionActivity
        camera.setOnClickListener {
            permissions.checkForPermission(11, AttachmentDialogHandler(this, dialog, 1))
            dialog.dismiss()
        }
        video.setOnClickListener {
            permissions.checkForPermission(12, AttachmentDialogHandler(this, dialog, 1))
            dialog.dismiss()
        }
        photos.setOnClickListener(PermissionClickListener(this, withVideo, activity, dialog, 0))
        view.findViewById<android.view.View>(com.simpplr.cb.envestnet.R.id.attachfileid).setOnClickListener {
            dialog.dismiss()
            (primary as com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil).attachFiles()
        }
        view.findViewById<android.view.View>(com.simpplr.cb.envestnet.R.id.cancel_action).setOnClickListener { dialog.dismiss() }
    }

    fun showPrivateSiteDialog(activity: Activity, isReply: Boolean, isRecognition: Boolean) {
        dialogs.showPrivateSiteDialog(activity, isReply, isRecognition)
    }

    /** expire true asks to expire the campaign, false to delete it. */
    fun showExpireOrDeleteDialog(activity: Activity, expire: Boolean, campaignId: String?) {
        dialogs.showSocialCampaignActionDialog(activity, expire, campaignId)
    }

    fun showAlert(
        activity: Activity, title: String?, message: String?, positive: String?, negative: String?,
        positiveListener: android.content.DialogInterface.OnClickListener?,
        negativeListener: android.content.DialogInterface.OnClickListener?,
        dismissListener: android.content.DialogInterface.OnDismissListener?
    ) {
        dialogs.showConfirmDialog(activity, title, message, positive, negative, positiveListener, negativeListener, dismissListener)
    }

    /**
     * Tells the user that a limit is reached; OK hands [count] to the screen's mention-limit
     * callback (secondary).
     */
    fun showActionErrorDialog(activity: Activity, count: Int, message: String) {
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(activity.getString(com.simpplr.cb.envestnet.R.string.common_ok), MentionLimitListener(this, count, 0))
            .show()
    }

    /**
     * Asks whether to drop what was written (a post, or a reply when isReply); Discard tells the
     * screen's callback (primary) ok("discard"), Cancel only closes.
     */
    fun showDiscardDialog(activity: Activity, isReply: Boolean, isRecognition: Boolean) {
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setTitle(com.simpplr.cb.envestnet.R.string.feed_composed_discard_post)
            .setCancelable(true)
            .setPositiveButton(activity.getString(com.simpplr.cb.envestnet.R.string.recognition_discard), DialogButtonListener(this, 5))
            .setNegativeButton(activity.getString(com.simpplr.cb.envestnet.R.string.common_cancel), DialogButtonListener(this, 1))
            .show()
    }

    /** A dialog with [title], [message] and up to two buttons; [onDismiss] is told when it closes. */
    fun showDialog(
        activity: Activity, title: String?, message: String?, positive: String?, negative: String?,
        positiveListener: android.content.DialogInterface.OnClickListener?,
        negativeListener: android.content.DialogInterface.OnClickListener?,
        onDismiss: android.content.DialogInterface.OnDismissListener?
    ) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message)
        if (positive != null) builder.setPositiveButton(positive, positiveListener)
        if (negative != null) builder.setNegativeButton(negative, negativeListener)
        builder.setOnDismissListener(onDismiss).show()
    }

    /** The leave-without-posting question of a composer (the discard dialog) under its save name. */
    fun showSaveDialog(activity: Activity, isReply: Boolean, isRecognition: Boolean) =
        showDiscardDialog(activity, isReply, isRecognition)

    /**
     * Tells that the company turned the feed off while the user was writing; OK hides the keyboard
     * of editText and closes the screen (activity).
     */
    fun showDialog(activity: Activity, editText: android.view.View?, fragment: Any?) {
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(com.simpplr.cb.envestnet.R.string.error_feed_disabled_title)
            .setMessage(com.simpplr.cb.envestnet.R.string.error_feed_disabled_message)
            .setPositiveButton(com.simpplr.cb.envestnet.R.string.common_ok) { dialog, _ ->
                dialog.dismiss()
                if (editText != null) SoftKeyboardObserver.hideKeyboard(editText)
                activity.finish()
            }
            .show()
    }

    fun logout(activity: Activity, sessionExpired: Boolean) {
        dialogs.logout(activity, sessionExpired)
    }

    companion object {
        private val shared = DialogHelper()

        @JvmStatic
        fun getInstance(): DialogHelper = shared
    }

    fun showError(context: Context, error: Throwable) {
        showErrorDialog(context, error)
    }

    /**
     * The sheet of the people of a recognition: people are PeopleItem entries or people ids. The
     * context must be an AppCompatActivity.
     */
    fun showPeopleList(context: Context, people: ArrayList<*>) {
        val sheet = RecognitionPeopleListBottomSheetDialog()
        val bundle = Bundle()
        if (people.isNotEmpty() && people.all { it is PeopleItem }) {
            bundle.putBoolean("isDraleLor", true)
            bundle.putParcelableArrayList("data", ArrayList(people.filterIsInstance<PeopleItem>()))
        } else {
            bundle.putStringArrayList("data", ArrayList(people.map { it?.toString() ?: "" }))
        }
        sheet.arguments = bundle
        sheet.show((context as AppCompatActivity).supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")
    }

    /** The labels of a flex box past its first few: the people they stand for. */
    fun showFlexItems(context: Context, items: ArrayList<*>) {
        showPeopleList(context, items)
    }

    /** The images of a reply, full screen, from the first. */
    fun showMediaPreview(activity: Activity, images: ArrayList<*>) {
        activity.startActivity(
            Intent(activity, LanleTecActivity::class.java)
                .putExtra("IS_SCREEN_FEED_REPLY", true)
                .putExtra("comingFrom", "comment")
                .putExtra("myjsons", Gson().toJson(images))
                .putExtra("position", 0)
        )
    }
}
