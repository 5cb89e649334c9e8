/*
 * Handles a tap on an attachment choice in a Balloon, with permssion choosing between code 13 and
 * code 15. Option 0 hides the keyboard, dismisses the balloon and reports the code to the callback
 * right away. The other options ask the host activity, which must be a BasePermissionActivity, to
 * check the permission for that code. They hand it an AttachmentDialogHandler built from the
 * balloon and the dialogs owner, then dismiss the balloon.
 */
package app.image

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.awards.UiUtils
import app.devicetoken.DialogHelper
import app.ui.AttachmentDialogHandler
import app.ui.FeedDialogs
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

class PermissionClickListener : View.OnClickListener {

    private val option : Int
    /**
     * This field is typed KeyEvent.Callback? so it can hold the host activity, or the null that
     * option 0 casts to EditText?.
     */
    private val activity : KeyEvent.Callback?
    private val balloon : Balloon
    private val permssion : Boolean
    // Attachment callback for option 0, otherwise the dialogs owner handed to the permission handler
    private val owner : Any?

    constructor(permissionType: Boolean, activity: FragmentActivity, feedDialogs: Any, alertDialog: Balloon, option: Int) {
        this.option = option
        permssion = permissionType
        this.activity = activity
        owner = feedDialogs
        balloon = alertDialog
    }

    /**
     * This constructor always sets option 0 and a null activity, so the keyboard helper receives
     * null.
     */
    constructor(balloon: Balloon, permssion: Boolean, callback: IAttachmentDialogCallback) {
        this.option = 0
        activity = null
        this.balloon = balloon
        this.permssion = permssion
        owner = callback
    }

    override fun onClick(view: View) {
        when (option) {
            0 -> {
                val editText = activity as EditText?
                val callback = owner as IAttachmentDialogCallback
                UiUtils.hideKeyboard(editText)
                balloon.dismiss()
                if (permssion) {
                    callback.onClickOfAttachmentOptionItem(13)
                } else {
                    callback.onClickOfAttachmentOptionItem(15)
                }
            }

            // Option 1: the owner must be a FeedDialogs, and the handler is built with 0. The
            // permission check is requested before the balloon is dismissed.
            1 -> {
                val hostActivity = activity as Activity
                val feedDialogs = owner as FeedDialogs
                if (permssion) {
                    (hostActivity as BasePermissionActivity).checkForPermission(13, AttachmentDialogHandler(balloon, feedDialogs, 0))
                } else {
                    (hostActivity as BasePermissionActivity).checkForPermission(15, AttachmentDialogHandler(balloon, feedDialogs, 0))
                }
                balloon.dismiss()
            }

            else -> {
                // Any other option: the owner must be a DialogHelper, and the handler is built
                // with 2. Otherwise this follows option 1.
                val hostActivity = activity as Activity
                val commonFeedDialogs = owner as DialogHelper
                if (permssion) {
                    (hostActivity as BasePermissionActivity).checkForPermission(13, AttachmentDialogHandler(balloon, commonFeedDialogs, 2))
                } else {
                    (hostActivity as BasePermissionActivity).checkForPermission(15, AttachmentDialogHandler(balloon, commonFeedDialogs, 2))
                }
                balloon.dismiss()
            }
        }
    }
}
