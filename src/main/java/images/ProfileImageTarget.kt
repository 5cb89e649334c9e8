package images

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.config2.AppPreferences
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Turns the loaded profile image into the toolbar's drawer icon (mode 1), then lets the activity
 * drop its hold on this target.
 */
class ProfileImageTarget(
    val activity: NavigationDrawerActivity,
    val toolbar: Toolbar,
    val mode: Int
) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        // Without a profile URL the placeholder was loaded, which gets the placeholder styling.
        val isPlaceholder = !AppUtils.isNonEmpty(AppPreferences.getSmallPhotoUrl())
        val image = NavigationDrawerActivity.createProfileDrawable(activity, bitmap, isPlaceholder)
        NavigationDrawerActivity.setHamburgerIcon(activity, image, toolbar)
        activity.toolbarSetupDone = true
        activity.mPendingTargets.remove(this)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        activity.mPendingTargets.remove(this)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
