package content.ui

import android.content.Intent
import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity

/** Opens the profile's cover image (by its file id) full screen; kind 5: after a cover upload. */
class OpenImageViewer(private val fragment: ProfileFragmentNew, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, ProfileImageFullScreenActivity::class.java)
        intent.putExtra("imageUrl", AppUtils.toSecureUrl(AppUtils.buildFileUrl(fragment.coverImageId)))
        intent.putExtra("type", "cover")
        fragment.startActivity(intent)
    }
}
