/*
 * Shows a popup below an anchor view with the options camera photo, camera video and library pick,
 * plus a caller-supplied overlay behind it. The visibility of each option and the library's code
 * are worked out from the video flag and the upload policy before any listener is set. Each option
 * dismisses the popup and hides the overlay before it reports its code to the callback. Tapping
 * the overlay instead closes everything without reporting anything.
 */
package album2

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

/**
 * The add-media popup of an album's detail screen: take a photo (11), record a video (12), or pick
 * photos and videos (13; photos only, 15, without video). The file upload policy ("none", "images")
 * hides what it forbids, except for system admins and app managers. The choice goes to [callback].
 */
object AlbumAddOptions {

    fun show(
        context: Context,
        owner: LifecycleOwner,
        anchor: View,
        overlay: View,
        videoEnabled: Boolean,
        callback: IAttachmentDialogCallback,
        isSystemAdmin: Boolean,
        isAppManager: Boolean,
        fileUploadAllowed: String?,
        orientation: ArrowOrientation
    ) {
        // The popup is tied to the owner's lifecycle, and its arrow is centred on the anchor.
        val balloon = Balloon.Builder(context)
            .setLayout(R.layout.sf_feed_attachement_dialog)
            .setArrowOrientation(orientation)
            .setArrowPosition(0.5f)
            .setCornerRadius(2f)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.white_20))
            .setDismissWhenTouchOutside(true)
            .setLifecycleOwner(owner)
            .build()
        // A null policy is treated as naming neither keyword, so it hides nothing.
        val policy = fileUploadAllowed ?: ""
        val exempt = isSystemAdmin || isAppManager
        // The keywords are matched as substrings, so "none" anywhere in the policy hides both
        // camera and library for users who are not exempt.
        val noUpload = !exempt && policy.contains("none")
        // For example, videoEnabled with a non-exempt user and the policy "images" gives false. An
        // exempt user with "none" gets neither noUpload nor any loss of video.
        val withVideo = videoEnabled && !noUpload && (exempt || !policy.contains("images"))
        val content = balloon.getContentView()
        val photo = content.findViewById<TextView>(R.id.takepictureid)
        val video = content.findViewById<TextView>(R.id.takeVideo)
        val library = content.findViewById<TextView>(R.id.selectphotosid)
        // The attach-file row is always hidden. The safe call allows for a layout without it.
        content.findViewById<View>(R.id.attachfileid)?.visibility = View.GONE
        photo.visibility = if (noUpload) View.GONE else View.VISIBLE
        library.visibility = if (noUpload) View.GONE else View.VISIBLE
        video.visibility = if (withVideo) View.VISIBLE else View.GONE
        photo.setText(R.string.common_attached_from_camera)
        // The library label mentions video only when video is offered, matching the code sent from
        // it.
        library.setText(if (withVideo) R.string.feed_compose_attach_photo_video_from_photos else R.string.feed_composed_attach_from_photos)
        // Builds one listener per option code, so all three taps share the dismiss order.
        val choose = { option: Int ->
            View.OnClickListener {
                balloon.dismiss()
                overlay.visibility = View.GONE
                callback.onClickOfAttachmentOptionItem(option)
            }
        }
        photo.setOnClickListener(choose(11))
        video.setOnClickListener(choose(12))
        // Follows the same flag as the label: 13 when video is offered, otherwise 15.
        library.setOnClickListener(choose(if (withVideo) 13 else 15))
        // The overlay is shown before the popup, and a tap on it dismisses the popup without
        // calling the callback.
        overlay.visibility = View.VISIBLE
        overlay.setOnClickListener {
            balloon.dismiss()
            overlay.visibility = View.GONE
        }
        // Places the popup just below the anchor.
        balloon.showAlignBottom(anchor)
    }
}
