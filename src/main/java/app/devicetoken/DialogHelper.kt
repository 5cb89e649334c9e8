/*
 * Builds the popup menus and confirm dialogs for the feed composer, profile contacts and social
 * campaigns. Each balloon method builds a Balloon from a layout and looks up its option views in
 * the balloon's content view. It gives each option a click listener that holds the balloon and a
 * numeric code, and shows or hides options from its arguments. Only then does it set the dismiss
 * listener, make the overlay view visible and anchor the balloon. The companion forwards the
 * attachment-limit and album popups to other helpers, and builds the expire/delete campaign
 * AlertDialog, colouring its buttons after showing it.
 */
package app.devicetoken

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
import app.common.ItemClickListener
import app.image.FeedActionClickListener
import app.image.PermissionClickListener
import features.AppFeatureFlags
import app.ui.ContactActionClickListener
import app.ui.SocialCampaignClickListener
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText
import ui.error.DialogClickListener

class DialogHelper {
    /**
     * Public and lateinit, so it has to be assigned from outside before any read, or the read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var callBackDialogUtil: CallBackDialogUtil
     /**
      * Shows the composer's attachment menu beside imageAttachment. addPhotoVideo decides whether
      * the video option is offered and which photo-picker label is used. hideNotSecuredOption
      * equal to true keeps the options regardless of the attachment setting, and null counts like
      * false. selectedPersonalNetworks is made visible just before the balloon shows.
      */
     fun showAttachmentBalloon(
        activity: FragmentActivity,
        edittextComposeFeed: PostMentionTopicEditText?,
        lifecycleOwner: LifecycleOwner,
        imageAttachment: ImageView,
        selectedPersonalNetworks: View,
        hideNotSecuredOption: Boolean?,
        addPhotoVideo:Boolean
    ) {
        // The arrow sits on the start side, 75% along the edge, and touching outside closes the
        // balloon. The lifecycle owner lets the library tie the balloon to that owner's lifecycle.
        val builder = Balloon.Builder(activity).apply {
            setLayout(R.layout.feed_attachement_dialog)
            setArrowOrientation(ArrowOrientation.START)
            setArrowPosition(0.75f)
            setCornerRadius(2.0f)
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white_20))
            setDismissWhenTouchOutside(true)
            setLifecycleOwner(lifecycleOwner)
        }
        val balloon = builder.build()
        selectedPersonalNetworks.setOnClickListener(j7.b_2(balloon, 11))
        // Every option view is found in the balloon's own content view, so these lookups only work
        // after build().
        val takepictureid = balloon.getContentView().findViewById<TextView>(R.id.takepictureid)
        if(addPhotoVideo){
            takepictureid.text = activity.getString(R.string.common_attached_from_camera)
        }else{
            takepictureid.text = activity.getString(R.string.common_attached_from_camera)
        }

        // Each option passes this helper and the balloon to its listener, and the trailing number
        // differs per option: 0 camera, 1 video, 2 photos, 14 files.
        takepictureid.setOnClickListener(
            AttachmentOptionClickListener(edittextComposeFeed, activity, this, balloon, 0)
        )
        val takeVideo = balloon.getContentView().findViewById<TextView>(R.id.takeVideo)
        // Video visibility is set here from addPhotoVideo and may later be forced to GONE by the
        // attachment-setting check, which runs after it.
        if(addPhotoVideo){
            takeVideo.visibility = View.VISIBLE
        }else{
            takeVideo.visibility = View.GONE
        }
        takeVideo.setOnClickListener(
            AttachmentOptionClickListener(edittextComposeFeed, activity, this, balloon, 1)
        )
        val selectphotosid = balloon.getContentView().findViewById<TextView>(R.id.selectphotosid)


        // Hide the options that the attachment setting does not allow
        if (hideNotSecuredOption == null || !hideNotSecuredOption) {
            // attachmentSetting is compared ignoring case and applies only when both e_2 checks
            // return false. Example: "None" hides camera, photos and video, leaving only the file
            // option; "IMAGES" hides only video; any other value changes nothing.
            if(AppFeatureFlags.getInstance().attachmentSetting.equals("none", ignoreCase = true) && !com.google.gson.internal.e_2.u() && !com.google.gson.internal.e_2.y()){
                takepictureid.visibility = View.GONE
                selectphotosid.visibility = View.GONE
                takeVideo.visibility = View.GONE
            }else if(AppFeatureFlags.getInstance().attachmentSetting.equals("images", ignoreCase = true) && !com.google.gson.internal.e_2.u() && !com.google.gson.internal.e_2.y()){
                takeVideo.visibility = View.GONE
            }
        }

        if(addPhotoVideo){
            selectphotosid.text = activity.getString(R.string.feed_compose_attach_photo_video_from_photos)
        }else{
            selectphotosid.text = activity.getString(R.string.feed_composed_attach_from_photos)
        }

        // Photo selection goes through PermissionClickListener, which, unlike the other options,
        // also receives addPhotoVideo.
        selectphotosid.setOnClickListener(
            PermissionClickListener(addPhotoVideo, activity, this, balloon, 2)
        )
        val attachfileid = balloon.getContentView().findViewById<TextView>(R.id.attachfileid)
        attachfileid.setOnClickListener(ItemClickListener(14, this, balloon))
        balloon.setOnBalloonDismissListener(j7.n_2(selectedPersonalNetworks, 5))
        // Shown only after the balloon has its dismiss listener and just before the balloon is anchored to
        // imageAttachment.
        selectedPersonalNetworks.visibility = View.VISIBLE
        // showAlignRight places the balloon to the right of imageAttachment, matching the START
        // arrow set on the builder.
        balloon.showAlignRight(imageAttachment)
    }
    /**
     * Shows the action menu for one profile contact entry below anchorView. type is matched
     * case-sensitively against Mobile, Landline, Email, Skype and Zoom. value is the number or id
     * shown and handed to the listeners. transparentView may be null, in which case no overlay is
     * wired or shown.
     */
    fun showContactBalloon(
        context: FragmentActivity,
        type: String?,
        value: String,
        lifecycleOwner: ProfileFragmentNew,
        anchorView: View,
        transparentView: View?
    ) {
        val builder = Balloon.Builder(context)
        val more_profile_actionsLayout = R.layout.profile_call_skype_zoom_actions_layout
        val more_profile_actionsbuilder = builder.apply {
            setLayout(more_profile_actionsLayout)
            setArrowOrientation(ArrowOrientation.TOP)
            setArrowPosition(0.5f)
            setCornerRadius(4.0f)
            setBackgroundColor(ContextCompat.getColor(context, R.color.white_20))
            setDismissWhenTouchOutside(true)
            setLifecycleOwner(lifecycleOwner)
        }
        val more_profile_actionsBaloon = more_profile_actionsbuilder.build()
        transparentView?.setOnClickListener(j7.b_2(more_profile_actionsBaloon, 13))
        val typeTxt = more_profile_actionsBaloon.getContentView().findViewById<TextView>(R.id.type)
        val valueTxt = more_profile_actionsBaloon.getContentView().findViewById<TextView>(R.id.value)
        val clickAction = more_profile_actionsBaloon.getContentView().findViewById<TextView>(R.id.clickAction)
        // The action labels share the bluecolor text colour, set before any type-specific text.
        clickAction.setTextColor(context.getColor(R.color.bluecolor))
        val sendActionLayout =
            more_profile_actionsBaloon.getContentView().findViewById<LinearLayout>(R.id.sendActionLayout)
        val addToContactLayout = more_profile_actionsBaloon.getContentView().findViewById<LinearLayout>(R.id.addtoContactLayout)
        val addToContactAction = more_profile_actionsBaloon.getContentView().findViewById<TextView>(R.id.addToContactAction)
        addToContactAction.setTextColor(context.getColor(R.color.bluecolor))
        val sendActionText =
            more_profile_actionsBaloon.getContentView().findViewById<TextView>(R.id.sendAction)
        sendActionText.setTextColor(context.getColor(R.color.bluecolor))

        val copyAction = more_profile_actionsBaloon.getContentView().findViewById<TextView>(R.id.copyAction)
        copyAction.setTextColor(context.getColor(R.color.bluecolor))

        // Copy is wired before the type switch, so it is present for every type. With a null or
        // unmatched type, the layout's own texts stay and no other action gets a listener.
        copyAction.setOnClickListener(
            FeedActionClickListener(7, this, context, value, more_profile_actionsBaloon)
        )

        when (type) {
            "Mobile" -> {
                typeTxt.text = type
                valueTxt.text = value

                // Call and add-to-contact listeners take (value, context), while send listeners
                // take (context, value). Each branch uses its own codes, for example Mobile
                // 10/11/12 and Landline 13/14/15.
                clickAction.setOnClickListener(
                    ContactActionClickListener(value, context, more_profile_actionsBaloon, 10)
                )
                clickAction.text = context.getString(R.string.profile_call_mobile)

                addToContactLayout.setOnClickListener(
                    ContactActionClickListener(value, context, more_profile_actionsBaloon, 11)
                )

                sendActionLayout.setOnClickListener(
                    ContactActionClickListener(context, value, more_profile_actionsBaloon, 12)
                )
            }

            "Landline" -> {
                typeTxt.text = type
                valueTxt.text = value
                clickAction.setOnClickListener(
                    ContactActionClickListener(value, context, more_profile_actionsBaloon, 13)
                )
                clickAction.text = context.getString(R.string.profile_call_phone)

                addToContactLayout.setOnClickListener(
                    ContactActionClickListener(value, context, more_profile_actionsBaloon, 14)
                )

                sendActionLayout.setOnClickListener(
                    ContactActionClickListener(context, value, more_profile_actionsBaloon, 15)
                )
            }

            "Email" -> {
                typeTxt.text = type
                valueTxt.text = value
                // Email, Skype and Zoom hide the send and add-to-contact rows, leaving only the
                // main action and copy.
                sendActionLayout.visibility = View.GONE
                clickAction.setOnClickListener(
                    ContactActionClickListener(value, context, more_profile_actionsBaloon, 16)
                )
                addToContactLayout.visibility = View.GONE
                clickAction.text = context.getString(R.string.profile_email)
            }

            "Skype" -> {
                // Skype and Zoom show a label resource instead of the raw type string.
                typeTxt.text = context.getString(R.string.profile_skype_id)
                valueTxt.text = value
                sendActionLayout.visibility = View.GONE
                // Skype's main action uses the (context, value) order with code 9, unlike the
                // other main actions.
                clickAction.setOnClickListener(
                    ContactActionClickListener(context, value, more_profile_actionsBaloon, 9)
                )
                addToContactLayout.visibility = View.GONE
                clickAction.text = context.getString(R.string.profile_call_skype)
            }

            "Zoom" -> {
                typeTxt.text = context.getString(R.string.profile_zoom_personal_meeting_id)
                valueTxt.text = value
                sendActionLayout.visibility = View.GONE
                clickAction.setOnClickListener(
                    ContactActionClickListener(value, context, more_profile_actionsBaloon, 17)
                )
                addToContactLayout.visibility = View.GONE
                clickAction.text = context.getString(R.string.profile_call_zoom)
            }
        }
        more_profile_actionsBaloon.setOnBalloonDismissListener(j7.n_2(transparentView, 6))
        // Shown only after the balloon has its dismiss listener; when it is null nothing
        // is shown.
        transparentView?.visibility = View.VISIBLE
        // Shown below anchorView, matching the TOP arrow centred at 0.5.
        more_profile_actionsBaloon.showAlignBottom(anchorView)
    }


    companion object {

        /** The attachment limit was reached (an attachment screen's cancel code 7). */
        fun showDialog(activity: Activity) = app.ui.DialogHelper.getInstance().showAttachmentLimitDialog(activity)
        /**
         * A second entry point to the same attachment-limit dialog.
         */
        fun handleAttachmentCancel(activity: Activity) = showDialog(activity)

        /** The type-1 album's add-media popup (see [album2.AlbumAddOptions]). */
        fun showOptionsPopup(
            context: android.content.Context,
            owner: androidx.lifecycle.LifecycleOwner,
            anchor: android.view.View,
            overlay: android.view.View,
            videoEnabled: Boolean,
            callback: com.oblalin.aurora.commons.callback.IAttachmentDialogCallback,
            isSystemAdmin: Boolean,
            isAppManager: Boolean,
            fileUploadAllowed: String?,
            orientation: com.skydoves.balloon.ArrowOrientation
        ) = album2.AlbumAddOptions.show(
            context, owner, anchor, overlay, videoEnabled, callback, isSystemAdmin, isAppManager, fileUploadAllowed, orientation
        )

        /**
         * Asks for confirmation before expiring (expireOnly true) or deleting a social campaign.
         * Each branch sets the title, an HTML-formatted message and the positive label. id and
         * expireOnly go to the positive listener along with code 1.
         */
        fun showSocialCampaignDialog(
            activity: Activity,
            expireOnly: Boolean,
            id: String?
        ) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
            // A val assigned exactly once in each branch below, so the compiler checks that both
            // branches set it.
            val expireBtn: String
            if (expireOnly) {
                builder.setTitle(activity.getString(R.string.action_expire_social_campaign_title))
                // From API 24 the message goes through Html.fromHtml with a mode. Older versions use the
                // single-argument Html.fromHtml, which is deprecated from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setMessage(
                        Html.fromHtml(activity.getString(R.string.action_expire_social_campaign_message), Html.FROM_HTML_MODE_LEGACY))
                } else {
                    builder.setMessage(Html.fromHtml(activity.getString(R.string.action_expire_social_campaign_message)))
                }
                expireBtn = activity.getString(R.string.action_expire)
            } else {
                builder.setTitle(activity.getString(R.string.action_delete_social_campaign_title))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setMessage(Html.fromHtml(activity.getString(R.string.action_delete_social_campaign_message), Html.FROM_HTML_MODE_LEGACY))
                } else {
                    builder.setMessage(Html.fromHtml(activity.getString(R.string.action_delete_social_campaign_message)))
                }
                expireBtn = activity.getString(R.string.action_delete)
            }
            // Not cancelable: back press and outside touch do not close the dialog, so the user
            // has to pick one of the two buttons.
            builder.setCancelable(false)
            builder.setPositiveButton(expireBtn + "", SocialCampaignClickListener(id, expireOnly, activity, 1))
            builder.setNegativeButton(
                activity.getResources().getString(R.string.common_cancel) + "",
                DialogClickListener(21)
            )
            val alertDialog = builder.create()
            alertDialog.show()
            // getButton returns the buttons only once the dialog has been shown, so the
            // recolouring has to follow show(); called earlier, it returns null and setTextColor
            // throws.
            val positiveButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(Color.RED)
            val negativeButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setTextColor(activity.getColor(R.color.bluecolor))
        }

    }
}
