/*
 * Fills the frame with one image per person, clearing it first so that repeated calls replace the
 * avatars instead of stacking them, and loads each picture through the given Picasso or shows the
 * placeholder.
 */
package avatars

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

private const val MAX_AVATARS = 3

/** Shows the pictures of the first [MAX_AVATARS] people, each overlapping the one before. */
fun FrameLayout.setupWithPicassoLimitingCount(people: List<PeopleItem?>, picasso: Picasso, context: Context) {
    removeAllViews()
    val size = (36 * context.resources.displayMetrics.density).toInt()
    people.filterNotNull().take(MAX_AVATARS).forEachIndexed { index, person ->
        val image = ImageView(context)
        val params = FrameLayout.LayoutParams(size, size)
        // Each image starts two thirds of an avatar further right; at density 2 the size is 72 px,
        // so the offsets are 0, 48 and 96 px.
        params.marginStart = index * size * 2 / 3
        image.layoutParams = params
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // An empty img is not replaced by the original URL, so that person gets the placeholder.
        val url = person.img ?: person.profileImageUrlOriginal
        if (url.isNullOrEmpty()) {
            image.setImageResource(R.drawable.profile_redesign_placeholder)
        } else {
            picasso.load(url).placeholder(R.drawable.profile_redesign_placeholder).into(image)
        }
        addView(image)
    }
}
