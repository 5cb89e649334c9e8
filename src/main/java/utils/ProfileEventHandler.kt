package utils

import android.widget.ImageView
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import feed.event.FavouriteEvent

/**
 * Keeps a type-2 profile's favourite button in step with a favourite of the person made
 * elsewhere: [apply] sets the button's state and tag for an event about [peopleId].
 */
class ProfileEventHandler {

    /** Whether the event was about the person (and the button changed). */
    fun apply(event: Any?, peopleId: String?, favoriteButton: ImageView?): Boolean {
        if (event !is FavouriteEvent || favoriteButton == null) return false
        if (event.peopleId != peopleId && event.feedId != peopleId) return false
        if (event.isFavourite) {
            favoriteButton.tag = "enabled"
            favoriteButton.setBackgroundResource(R.drawable.favourites_profile_selected)
        } else {
            favoriteButton.tag = "disabled"
            AppUtils.tintGray1Drawable(R.drawable.favourites_profile_unselected, favoriteButton.context)
            favoriteButton.setBackgroundResource(R.drawable.favourites_profile_unselected)
        }
        return true
    }
}
