package app.listeners

import android.view.View
import app.api.ContentActions
import app.hometiles.SiteViewHolder
import app.site.model.SiteDetails2
import com.simpplr.cb.envestnet.R
import java.util.WeakHashMap

/**
 * Toggles a favourite. Kind 14: the site of a site home's header ([item] its SiteDetails2, [holder]
 * the header's SiteViewHolder); the icon changes at once and the change is sent to the server.
 */
class FavouriteClickListener(private val kind: Int, private val item: Any, private val holder: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val site = item as SiteDetails2
        val icon = (holder as SiteViewHolder).binding.imgFavourite
        val favourite = !site.isFavorited
        site.setIsFavorited(favourite)
        icon.tag = if (favourite) "enabled" else "disabled"
        icon.setBackgroundResource(
            if (favourite) R.drawable.favourite_colour_28 else R.drawable.favourites_profile_unselected
        )
        ContentActions.getInstance().favoriteSite(WeakHashMap(), favourite, site.siteId)
    }
}
