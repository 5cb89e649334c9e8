package content

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.squareup.picasso.Callback

/**
 * Picasso callback of a screen's image load; [f] selects the view. For
 * ProfileImageFullScreenActivity 0 is the full-screen (cover) image and 1 the circular photo:
 * the spinner goes away once the image has loaded or failed.
 */
class ImageLoadCallback(private val target: Any, private val f: Int) : Callback {

    override fun onSuccess() {
        when (f) {
            0, 1 -> (target as ProfileImageFullScreenActivity).progressBar?.visibility = View.GONE
        }
    }

    override fun onError(e: Exception?) {
        when (f) {
            0, 1 -> (target as ProfileImageFullScreenActivity).progressBar?.visibility = View.GONE
        }
    }
}
