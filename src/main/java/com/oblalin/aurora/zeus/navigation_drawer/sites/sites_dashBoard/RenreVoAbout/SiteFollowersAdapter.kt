/*
 * Draws a fixed-size round avatar per follower, loaded through startTask with a placeholder for
 * missing or failed images, and caps the rows at count.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageRequest
import app.image.RoundedTransformation
import app.people.PeopleFavouriteItem
import app.tasks.startTask
import com.simpplr.cb.envestnet.R

/** The avatars of a site's first followers; count says how many of items are shown. */
class SiteFollowersAdapter(private val items: List<PeopleFavouriteItem>) :
    RecyclerView.Adapter<SiteFollowersAdapter.Holder>() {

    /**
     * Starts at 0, so nothing shows until the owner sets it.
     */
    var count: Int = 0

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * 32 dp in pixels: at density 2.0 the avatar is 64 px square with an 8 px end margin.
         */
        val size = (32 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 8 }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val img = items[position].img
        // A null or empty URL shows the placeholder without sending a request.
        if (img.isNullOrEmpty()) {
            holder.image.setImageResource(R.drawable.favourites_profile_unselected)
        } else {
            startTask(ImageRequest(img, holder.image, 2).also {
                it.transform = RoundedTransformation()
                it.errorRes = R.drawable.favourites_profile_unselected
            })
        }
    }

    /**
     * With count 5 and 3 items this is 3; with count 2 it is 2.
     */
    override fun getItemCount(): Int = minOf(count, items.size)
}
