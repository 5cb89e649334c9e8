/*
 * Builds the overlapping avatar row in code. showAvatars clears the container and adds up to three
 * square photos, each loaded through Picasso or shown as the placeholder, then a counter tile for
 * the people left over. setAvatars turns recognition recipients into PeopleItem values and reuses
 * showAvatars.
 */
package app.avatar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/** A row of overlapping profile photos for a group of people. */
object AvatarGroupUtils {

    private const val MAX_AVATARS = 3
    /**
     * Sizes are in dp and become pixels through the screen density; at density 2.0, 32 dp is 64 px
     * and the 8 dp overlap is 16 px.
     */
    private const val SIZE_DP = 32
    private const val OVERLAP_DP = 8

    /**
     * Fills [container] with the photos of the first people of [people], each overlapping the one
     * before; more people than fit are shown as "+N".
     */
    @JvmStatic
    fun showAvatars(container: ViewGroup, people: List<PeopleItem?>?, picasso: Picasso?, context: Context?) {
        // Clearing first means a second call replaces the row rather than adding to it.
        container.removeAllViews()
        val ctx = context ?: container.context
        val density = ctx.resources.displayMetrics.density
        val size = (SIZE_DP * density).toInt()
        val overlap = (OVERLAP_DP * density).toInt()
        // A null list counts as empty, so the container stays blank.
        val list = people.orEmpty()
        // A null entry still takes one of the three slots and shows the placeholder with no
        // description.
        list.take(MAX_AVATARS).forEachIndexed { index, person ->
            val image = ImageView(ctx)
            val params = LinearLayout.LayoutParams(size, size)
            // A negative start margin pulls each later photo over the one before it.
            if (index > 0) params.marginStart = -overlap
            image.layoutParams = params
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.contentDescription = person?.name
            val url = person?.img
            // A missing Picasso or an empty url falls back to the placeholder drawable.
            if (picasso != null && !url.isNullOrEmpty()) {
                picasso.load(url).placeholder(R.drawable.people_redesign_placeholder_with_tint).into(image)
            } else {
                image.setImageResource(R.drawable.people_redesign_placeholder_with_tint)
            }
            container.addView(image)
        }
        if (list.size > MAX_AVATARS) {
            val more = TextView(ctx)
            val params = LinearLayout.LayoutParams(size, size)
            params.marginStart = -overlap
            more.layoutParams = params
            more.gravity = Gravity.CENTER
            more.setBackgroundResource(R.drawable.people_redesign_placeholder_with_tint)
            // With five people, three photos are shown, then a tile reading +2 that overlaps the
            // last photo.
            more.text = "+" + (list.size - MAX_AVATARS)
            container.addView(more)
        }
    }

    /** The same row of photos for the people a recognition was given to. */
    @JvmStatic
    fun setAvatars(
        container: ViewGroup,
        people: List<com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo?>?,
        picasso: Picasso?,
        context: Context?
    ) = showAvatars(container, people?.map { it?.let { p -> PeopleItem(name = p.name, img = p.img) } }, picasso, context)
}
