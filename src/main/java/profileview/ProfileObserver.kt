package profileview

import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.network.results.ErrorResponse
import app.network.results.ResponseWrapper
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.zeus.modelnew.home.MergedUserResult
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import feed.event.FavouriteEvent
import results.ErrorResult
import results.AppInstalledEvent
import uploads.ProfileImageUpload
import com.google.gson.internal.e_2
import kotlinx.coroutines.a0_2
import utils.ProfileEventHandler

/**
 * The type-2 profile's observers: 0 the loaded person (bound to the screen, which shows the
 * no-data view for a failed load), 1 the answer of a favourite change (the button takes the new
 * state), 2 the answer of a photo or cover upload (a failure says so and reloads the profile; a photo
 * kept is the user's stored photo, which the photo's reload, request 203, and the drawer's header show).
 */
class ProfileObserver(private val fragment: ProfileFragmentNew, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (!fragment.isAdded) return
        when (kind) {
            0 -> {
                val result = value as? MergedUserResult ?: return
                fragment.rootView?.get()?.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
                    ?.isRefreshing = false
                fragment.hideSkeleton()
                fragment.bindUserInfo(result, false)
            }
            1 -> {
                val response = (value as? ResponseWrapper<*>)?.response ?: return
                if (response is ErrorResponse) {
                    failed()
                    return
                }
                val button = fragment.rootView?.get()?.findViewById<ImageView>(R.id.favoriteImageView)
                val event = FavouriteEvent()
                event.peopleId = fragment.profileId
                event.isFavourite = button?.tag != "enabled"
                ProfileEventHandler().apply(event, fragment.profileId, button)
            }
            2 -> if (value is ErrorResult) {
                failed()
                fragment.profileViewModel?.loadProfile(fragment.profileId)
            } else if (((value as? AppInstalledEvent)?.extra as? ProfileImageUpload)?.photo == true) {
                val photo = ((value as AppInstalledEvent).data as? Map<*, *>)?.get("profileImageUrlOriginal") as? String
                e_2.n0(photo)
                a0_2.p0(photo) // the drawer header's photo
                fragment.onActivityResult(203, android.app.Activity.RESULT_OK, null)
            }
            else -> throw IllegalArgumentException("No profile observer $kind")
        }
    }

    private fun failed() {
        Toast.makeText(fragment.context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
    }
}
