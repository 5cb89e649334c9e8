package profileparts

import app.events3.ShareAction
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import feed.event.FavouriteEvent
import io.reactivex.functions.Consumer

/**
 * The profile's bus subscriptions: kind 0 user actions (a favourite of this person made
 * elsewhere), kind 1 uploads and kind 2 profile updates (both reload the profile), kind 3 screen
 * results (an edited about text, or an activity result handed on to the fragment).
 */
class ProfileEventConsumer(
    private val fragment: ProfileFragmentNew,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(event: Any) {
        if (!fragment.isAdded) return
        when (kind) {
            0 -> if (event is FavouriteEvent) ProfileEventHandler(fragment, 1).invoke(event)
            1, 2 -> if (AppUtils.isNetworkAvailable()) {
                fragment.profileViewModel?.fetchInfo(fragment.profileId)
            }
            else -> if (event is ShareAction) {
                if (event.handled) {
                    fragment.setAboutText(event.label ?: "")
                } else {
                    fragment.onActivityResult(event.requestCode, event.resultCode, event.intent)
                }
            }
        }
    }
}
