package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.simpplr.cb.envestnet.R

/** Tells the user that a post or reply holds as many attachments as it may. */
object MaxAttachmentDialog {

    @JvmStatic
    fun show(context: Context) {
        // The post composer gets the post wording, every other screen the reply wording.
        val message = context.getString(
            if (context is WritePostActivity) R.string.feed_composed_post_attachment_limit_reached_subtitle
            else R.string.feed_composed_reply_attachment_limit_reached_subtitle
        )
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.feed_composed_attachment_limit_reached_title)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(R.string.common_ok) { d, _ -> d.dismiss() }
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.bluecolor))
    }
}
