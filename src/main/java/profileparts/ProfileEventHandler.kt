package profileparts

import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import feed.event.FavouriteEvent
import feed.event.SiteUpdate

/**
 * Keeps the profile's buttons in step with changes made elsewhere: kind 0 takes follow changes
 * (a SiteUpdate whose contentId is this person), kind 1 favourite changes (a FavouriteEvent for
 * this person). Other events and other people are ignored.
 */
class ProfileEventHandler(
    private val fragment: ProfileFragmentNew,
    private val kind: Int
) : Function1<Any?, Unit?> {

    override fun invoke(event: Any?): Unit? {
        if (!fragment.isAdded || fragment.view == null) return Unit
        when (kind) {
            0 -> if (event is SiteUpdate && event.contentId == fragment.profileId && fragment.followButton != null) {
                if (event.unfollowed) fragment.setFollowStyle() else fragment.setFollowingStyle()
            }
            else -> if (event is FavouriteEvent &&
                (event.peopleId == fragment.profileId || event.feedId == fragment.profileId)
            ) {
                val button = fragment.favoriteButton ?: return Unit
                fragment.isFavorited = event.isFavourite
                if (event.isFavourite) {
                    button.setBackgroundResource(R.drawable.favourites_profile_selected)
                } else {
                    AppUtils.tintGray1Drawable(R.drawable.favourites_profile_unselected, fragment.context)
                    button.setBackgroundResource(R.drawable.favourites_profile_unselected)
                }
            }
        }
        return Unit
    }
}
