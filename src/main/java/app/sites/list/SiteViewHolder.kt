package app.sites.list

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/**
 * Looks up the row's views once so binding does not search the tree again. Every ID must exist in
 * the inflated layout, or construction fails on the non-null properties.
 */
class SiteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    // Root view
    val rootView: View = view

    // Image
    val imageTitle: ImageView = view.findViewById(R.id.imageTitleMain)

    // Featured tag
    val featuredTag: TextView = view.findViewById(R.id.featuredTag)

    // Text fields
    val titleText: TextView = view.findViewById(R.id.textViewTitle)
    val peopleCountText: TextView = view.findViewById(R.id.textViewNoOfPeople)
    val categoryText: TextView = view.findViewById(R.id.textViewCategoryName)
    val parentLayout: RelativeLayout = view.findViewById(R.id.parentLayout)
    val designationText: TextView = view.findViewById(R.id.textViewDesignation)

    /**
     * Property initializers and this block run in text order, so this lookup happens between
     * designationText and followSiteLayout.
     */
    init {
        // Followers icon: looked up, but not kept
        val peopleIcon: ImageView = view.findViewById(R.id.imageViewNoOfpeople)
    }

    // Follow button / label
    val followSiteLayout: RelativeLayout = view.findViewById(R.id.follow_site)
    val followText: TextView = view.findViewById(R.id.btnFollow)
    val membershipText: TextView = view.findViewById(R.id.membershipRequested)

    // Favorite
    val favoriteLayout: RelativeLayout = view.findViewById(R.id.rLayoutFavorite)
    val favoriteIcon: ImageView = view.findViewById(R.id.imageViewFavourite)
    // The favourite icon under the name the favourite tap reads; its tag holds the state.
    val favoriteView: ImageView get() = favoriteIcon
}
