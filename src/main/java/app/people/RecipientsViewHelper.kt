/*
 * Builds the recipient row by hand inside a FrameLayout, adding a ring and an avatar per shown
 * recipient with shared layout params so both lie at the same spot. Later-added views draw on top,
 * so the loop runs from the last shown slot down to slot 0. Sizes shrink a little once there are
 * four or more recipients, and an extra badge view marks that some are hidden.
 */
package app.people

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.awards.UiUtils
import app.tasks.Utils
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import kotlinx.coroutines.a0_2

/** The overlapping avatar row of a recognition's recipients. */
object RecipientsViewHelper {

    /**
     * Draws at most four avatars, each shifted by four fifths of its width, the first on top. The
     * current user's avatar sits in a brand-tinted ring; more than four recipients add a badge.
     */
    @JvmStatic
    fun showRecipients(container: FrameLayout, recipients: List<PeopleItem?>, picasso: Picasso, context: Context) {
        // Clearing first keeps a second call on the same container from stacking a new row over
        // the old one.
        container.removeAllViews()
        // An empty list gives 0 here, so the loop does not run and the container stays empty.
        val shown = minOf(recipients.size, 4)
        val size = Utils.dpToPx(if (recipients.size >= 4) 47f else 53f)
        val frameSize = Utils.dpToPx(if (recipients.size >= 4) 50f else 55f)
        // Added from the last shown to the first, so the first ends up on top at the left.
        for (slot in shown - 1 downTo 0) {
            val person = recipients[slot]
            val params = FrameLayout.LayoutParams(size, size)
            // Only slot 0 can take the framed form, and only when its peopleId equals a0_2.S();
            // that frame has no left margin and centres the avatar within the slightly larger
            // frame.
            if (slot == 0 && person?.peopleId == a0_2.S()) {
                params.gravity = Gravity.CENTER
                val frame = FrameLayout(context)
                frame.background = ContextCompat.getDrawable(context, R.drawable.outline_circle)
                ViewCompat.setBackgroundTintList(frame, ColorStateList.valueOf(a0_2.w()))
                frame.layoutParams = FrameLayout.LayoutParams(frameSize, frameSize)
                frame.addView(ringView(context, params))
                frame.addView(avatarView(context, person, params, picasso))
                container.addView(frame)
            } else {
                // Each step is four fifths of the avatar, using integer division: for a size of
                // 100 px the margins are 0, 80, 160 and 240, so neighbours overlap by 20 px.
                params.setMargins((size - size / 5) * slot, 0, 0, 0)
                container.addView(ringView(context, params))
                container.addView(avatarView(context, person, params, picasso))
            }
            // With five or more recipients the badge reuses slot 3's params and covers the fourth
            // avatar exactly; slots 2 to 0 are added after it, so slot 2 overlaps the badge's left
            // fifth.
            if (slot == 3 && recipients.size > 4) {
                val badge = RelativeLayout(context)
                val more = ImageView(context)
                more.setBackgroundResource(R.drawable.more_attendies)
                more.scaleType = ImageView.ScaleType.CENTER
                badge.gravity = Gravity.CENTER
                badge.layoutParams = params
                badge.background = ContextCompat.getDrawable(context, R.drawable.relativelayoutcircle)
                badge.addView(more)
                container.addView(badge)
            }
        }
    }

    /**
     * Takes the same params as the ring and is added after it, so the white bordered photo sits on
     * top of the grey ring.
     */
    private fun avatarView(context: Context, person: PeopleItem?, params: FrameLayout.LayoutParams, picasso: Picasso): CircleImageView {
        val avatar = CircleImageView(context)
        UiUtils.loadProfileCircle(person?.img, context, avatar, picasso)
        avatar.layoutParams = params
        avatar.borderColor = ContextCompat.getColor(context, R.color.white)
        avatar.borderWidth = Utils.dpToPx(4f)
        return avatar
    }

    // The grey ring drawn behind an avatar.
    private fun ringView(context: Context, params: FrameLayout.LayoutParams): CircleImageView {
        val ring = CircleImageView(context)
        ring.layoutParams = params
        ring.borderColor = ContextCompat.getColor(context, R.color.systemgrey6)
        ring.borderWidth = Utils.dpToPx(4f)
        ring.background = ContextCompat.getDrawable(context, R.drawable.profile_pic_border)
        return ring
    }
}
