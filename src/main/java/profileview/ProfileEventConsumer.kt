package profileview

import android.widget.ImageView
import app.ui.AppUtils
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import io.reactivex.functions.Consumer
import utils.ProfileEventHandler

/**
 * The type-2 profile's bus subscriptions: kind 0 app events (a favourite of this person made
 * elsewhere), kind 1 refreshes and kind 2 profile updates (both load the profile again when
 * online).
 */
class ProfileEventConsumer(private val fragment: ProfileFragmentNew, private val kind: Int) : Consumer<Any> {

    override fun accept(event: Any) {
        if (!fragment.isAdded) return
        when (kind) {
            0 -> ProfileEventHandler().apply(
                event, fragment.profileId, fragment.rootView?.get()?.findViewById<ImageView>(R.id.favoriteImageView)
            )
            1, 2 -> if (AppUtils.isNetworkAvailable()) fragment.profileViewModel?.loadProfile(fragment.profileId)
            else -> throw IllegalArgumentException("No profile event consumer $kind")
        }
    }
}
