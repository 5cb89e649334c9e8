/*
 * Builds and shows anchored popup menus and one confirmation dialog for feed and profile screens.
 * Each of the two instance methods configures a Balloon builder from a layout resource and builds
 * it. It then looks up views in the balloon's content view, sets their text and visibility, and
 * attaches click listeners that receive the balloon; some listeners also receive this FeedDialogs
 * instance. An overlay or border view gets a dismiss listener and is made visible before the
 * balloon is shown against an anchor view. The companion method builds an AlertDialog whose title,
 * message and positive label depend on whether a campaign post is being expired or deleted.
 */
package app.ui

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import app.awards.ui.ClickDispatcher
import app.config2.AppPreferences
import app.controllers.WebViewFactoryAdapter
import app.image.FeedActionClickListener
import app.image.PermissionClickListener
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText
import ui.error.DialogClickListener

class FeedDialogs {
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException; no method in this class assigns or reads it.
     */
    lateinit var callBackDialogUtil: CallBackDialogUtil
    /**
     * Shows the attachment menu next to feedAttachmentIcon. Which rows stay visible depends on
     * isGroup, restrictImageSelection, the allowed upload types, the user's role and
     * isRestrictAttachFiles.
     */
    fun showAttachmentPicker(
        activity: FragmentActivity,
        feedEditText: PostMentionTopicEditText?,
        lifecycleOwner: LifecycleOwner,
        feedAttachmentIcon: ImageView,
        messageInputBorder: View,
        restrictImageSelection: Boolean?,
        isGroup: Boolean,
        isRestrictAttachFiles: Boolean
    ) {
        val attachmentBalloon = Balloon.Builder(activity)
        attachmentBalloon.setLayout(R.layout.sf_feed_attachement_dialog)
        attachmentBalloon.setArrowOrientation(ArrowOrientation.START)
        // The arrow position is a fraction of the balloon's side, so 0.75 puts it three quarters
        // along.
        attachmentBalloon.setArrowPosition(0.75f)
        attachmentBalloon.setCornerRadius(2f)
        attachmentBalloon.setBackgroundColor(ContextCompat.getColor(activity,
                R.color.white_20))
        attachmentBalloon.setDismissWhenTouchOutside(true)
        // Binding to the lifecycle owner lets the library dismiss the balloon when that owner is
        // destroyed, so it does not outlive the screen.
        attachmentBalloon.setLifecycleOwner(lifecycleOwner)
        val balloon = attachmentBalloon.build()
        messageInputBorder.setOnClickListener(j7.b_2(balloon, 6))
        val photoCamera = balloon.getContentView().findViewById<TextView>(R.id.takepictureid)
        if (isGroup) {
            photoCamera.text = activity.getString(R.string.common_attached_from_camera)
        } else {
            photoCamera.text = activity.getString(R.string.common_attached_from_camera)
        }
        // The camera row uses kind 0 and the video row kind 1, so the same listener class can tell
        // the two rows apart.
        photoCamera.setOnClickListener(AttachmentOptionClickListener(feedEditText, activity, this, balloon, 0))

        val videoCamera = balloon.getContentView().findViewById<TextView>(R.id.takeVideo)
        // Video capture starts visible only in group mode; the upload checks below can hide it
        // again but never show it.
        if (isGroup) {
            videoCamera.visibility = View.VISIBLE
        } else {
            videoCamera.visibility = View.GONE
        }
        videoCamera.setOnClickListener(AttachmentOptionClickListener(feedEditText, activity, this, balloon, 1))

        val photoFromPhotoLibrary = balloon.getContentView().findViewById<TextView>(R.id.selectphotosid)
        // The upload-type policy applies only when restrictImageSelection is null or false; when
        // it is true, every row keeps the visibility set above.
        if (restrictImageSelection == null || !restrictImageSelection) {
            // App managers and system admins skip both checks. For anyone else, "none" hides the
            // camera, photo-library and video rows, while "images" hides only video. A value
            // containing both hits the first branch, so all three rows are hidden; the file row is
            // never touched here.
            if (WebViewFactoryAdapter.getFileUploadAllowed().contains("none") &&
                    !AppPreferences.isAppManager()
                    && !AppPreferences.isSysAdmin()) {
                photoCamera.visibility = View.GONE
                photoFromPhotoLibrary.visibility = View.GONE
                videoCamera.visibility = View.GONE
            } else if (WebViewFactoryAdapter.getFileUploadAllowed().contains("images")
                    && !AppPreferences.isAppManager()
                    && !AppPreferences.isSysAdmin()) {
                videoCamera.visibility = View.GONE
            }
        }

        if (isGroup) {
            photoFromPhotoLibrary.text = activity.getString(R.string.feed_compose_attach_photo_video_from_photos)
        } else {
            photoFromPhotoLibrary.text = activity.getString(R.string.feed_composed_attach_from_photos)
        }
        // The photo-library row goes through PermissionClickListener with isGroup and kind 1,
        // rather than through the listener class the camera rows use.
        photoFromPhotoLibrary.setOnClickListener(PermissionClickListener(isGroup, activity, this, balloon, 1))

        val filesCamera = balloon.getContentView().findViewById<TextView>(R.id.attachfileid)
        // hideView is applied to the file row only when isRestrictAttachFiles is false; when it is
        // true, the row keeps its layout visibility.
        if (!isRestrictAttachFiles) {
            filesCamera.hideView()
        }
        // The file row's click goes through ClickDispatcher with code 16, together with this
        // instance and the balloon.
        filesCamera.setOnClickListener(ClickDispatcher(16, this, balloon))

        // The dismiss listener and the border's visibility are set before showing, so the border
        // is already visible when the balloon appears.
        balloon.setOnBalloonDismissListener(j7.n_2(messageInputBorder, 2))
        messageInputBorder.visibility = View.VISIBLE
        balloon.showAlignEnd(feedAttachmentIcon)
    }
    /**
     * Shows a contact-action popup below view for one profile contact entry. skypeId holds the
     * entry's type label, and contactValue is the text shown, copied and acted on.
     */
    fun showContactActions(
        context: FragmentActivity, skypeId: String?, contactValue: String,
        profileFragmentNew: ProfileFragmentNew, view: View, overlayView: View?
    ) {
        val attachmentBalloon = Balloon.Builder(context)
        attachmentBalloon.setLayout(R.layout.sf_profile_call_skype_zoom_actions_layout)
        attachmentBalloon.setArrowOrientation(ArrowOrientation.TOP)
        attachmentBalloon.setArrowPosition(0.5f)
        attachmentBalloon.setCornerRadius(4f)
        attachmentBalloon.setBackgroundColor(ContextCompat.getColor(context,
                R.color.white_20))
        attachmentBalloon.setDismissWhenTouchOutside(true)
        // Binding to the profile fragment's lifecycle dismisses the balloon when that fragment is
        // destroyed.
        attachmentBalloon.setLifecycleOwner(profileFragmentNew)
        val balloon = attachmentBalloon.build()
        // overlayView is optional; when it is null, no overlay click listener is set, and the
        // later visibility change is skipped by the safe call.
        if (overlayView != null) {
            overlayView.setOnClickListener(j7.b_2(balloon, 7))
        }
        // Views are found by id and cast; a missing id or a view of another type throws here,
        // before anything is shown.
        val typeView = balloon.getContentView().findViewById<View>(R.id.type) as TextView
        val valueView = balloon.getContentView().findViewById<View>(R.id.value) as TextView
        val actionView = balloon.getContentView().findViewById<View>(R.id.clickAction) as TextView
        actionView.setTextColor(context.getColor(R.color.bluecolor))
        val sendActionLayout = balloon.getContentView().findViewById<LinearLayout>(R.id.sendActionLayout)
        val addtoContactLayout = balloon.getContentView().findViewById<View>(R.id.addtoContactLayout) as LinearLayout
        val addContactTextView = balloon.getContentView().findViewById<View>(R.id.addToContactAction) as TextView
        addContactTextView.setTextColor(context.getColor(R.color.bluecolor))
        val sendActionTextView = balloon.getContentView().findViewById<TextView>(R.id.sendAction)
        sendActionTextView.setTextColor(context.getColor(R.color.bluecolor))
        val copyActionTextView = balloon.getContentView().findViewById<TextView>(R.id.copyAction)
        copyActionTextView.setTextColor(context.getColor(R.color.bluecolor))
        // Copy is wired before the branch, with kind 5, so it works for every type label,
        // including ones no branch matches.
        copyActionTextView.setOnClickListener(FeedActionClickListener(5, this, context, contactValue, balloon))


        // The match is an exact, case-sensitive string comparison. Single-action types hide the
        // send and add-to-contact rows, while the two phone types keep both rows and wire them to
        // their own listener kinds: mobile uses 1, 2 and 3, landline 4, 5 and 6. A null or unknown
        // label matches nothing, which leaves the layout's default texts and no primary action.
        // The argument order, context first or value first, differs between calls, so keep each
        // call as written.
        when (skypeId) {
            "Skype" -> {
                typeView.text = context.getString(R.string.profile_skype_id)
                valueView.text = contactValue
                sendActionLayout.visibility = View.GONE
                actionView.setOnClickListener(ContactActionClickListener(context, contactValue, balloon, 0))
                addtoContactLayout.visibility = View.GONE
                actionView.text = context.getString(R.string.profile_call_skype)
            }
            "Mobile" -> {
                // The phone and email branches show the raw label as the type text; the other two
                // branches use string resources.
                typeView.text = skypeId
                valueView.text = contactValue
                actionView.setOnClickListener(ContactActionClickListener(contactValue, context, balloon, 1))
                actionView.text = context.getString(R.string.profile_call_mobile)
                addtoContactLayout.setOnClickListener(ContactActionClickListener(contactValue, context, balloon, 2))
                sendActionLayout.setOnClickListener(ContactActionClickListener(context, contactValue, balloon, 3))
            }
            "Landline" -> {
                typeView.text = skypeId
                valueView.text = contactValue
                actionView.setOnClickListener(ContactActionClickListener(contactValue, context, balloon, 4))
                actionView.text = context.getString(R.string.profile_call_phone)
                addtoContactLayout.setOnClickListener(ContactActionClickListener(contactValue, context, balloon, 5))
                sendActionLayout.setOnClickListener(ContactActionClickListener(context, contactValue, balloon, 6))
            }
            "Email" -> {
                typeView.text = skypeId
                valueView.text = contactValue
                sendActionLayout.visibility = View.GONE
                actionView.setOnClickListener(ContactActionClickListener(contactValue, context, balloon, 7))
                addtoContactLayout.visibility = View.GONE
                actionView.text = context.getString(R.string.profile_email)
            }
            "Zoom" -> {
                typeView.text = context.getString(R.string.profile_zoom_personal_meeting_id)
                valueView.text = contactValue
                sendActionLayout.visibility = View.GONE
                actionView.setOnClickListener(ContactActionClickListener(contactValue, context, balloon, 8))
                addtoContactLayout.visibility = View.GONE
                actionView.text = context.getString(R.string.profile_call_zoom)
            }
        }


        // overlayView may be null here and is handed to the dismiss listener as is.
        balloon.setOnBalloonDismissListener(j7.n_2(overlayView, 3))
        overlayView?.visibility = View.VISIBLE
        balloon.showAlignBottom(view)
    }

    companion object {
        /**
         * Shows a non-cancelable confirmation dialog that either expires the campaign post feedId
         * (expire true) or deletes it. The positive button uses CampaignActionClickListener kind
         * 0, and the negative button uses DialogClickListener(15).
         */
        fun showCampaignDialog(activity: Activity, expire: Boolean, feedId: String) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
            val actionText: String
            if (expire) {
                builder.setTitle(activity.getString(R.string.action_expire_social_campaign_title))
                val marketText = activity.getString(R.string.action_expire_social_campaign_message)
                // API 24 (N) and newer take the first branch; older versions parse the HTML
                // message with the single-argument Html.fromHtml.
                builder.setMessage(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    androidx.core.os.j_2.i(marketText)
                else Html.fromHtml(marketText))
                actionText = activity.getString(R.string.action_expire)
            } else {
                builder.setTitle(activity.getString(R.string.action_delete_social_campaign_title))
                val marketText = activity.getString(R.string.action_delete_social_campaign_message)
                builder.setMessage(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    androidx.core.os.j_2.i(marketText)
                else Html.fromHtml(marketText))
                actionText = activity.getString(R.string.action_delete)
            }
            // Because the dialog is not cancelable, back presses and outside taps leave it open,
            // so only the buttons close it.
            builder.setCancelable(false)
            builder.setPositiveButton(actionText + "", CampaignActionClickListener(feedId,expire,activity, 0))
            builder.setNegativeButton("" + activity.getResources().getString(R.string.common_cancel), DialogClickListener(15))
            val alertDialog = builder.create()
            alertDialog.show()
            // getButton returns null until the dialog has been shown, so the colors must be set
            // after show(). Here -1 and -2 are the platform's positive and negative button ids.
            val positiveButton = alertDialog.getButton(-1)
            positiveButton.setTextColor(Color.RED)
            val negativeButton = alertDialog.getButton(-2)
            negativeButton.setTextColor(activity.getColor(R.color.bluecolor))
        }
    }
}
