/*
 * Routes clicks on the attached files screen by mode: 0 sends the host activity back, and any
 * other mode opens the navigation drawer.
 */
package app.pagedetail

import android.view.View
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment

// mode 0 navigates back, any other mode opens the navigation drawer
class AttachedFilesClickListener(
    val fragment: AttachedFilesFragment,
    val mode: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                // The cast gives null only when the fragment has no activity; in that case the
                // click does nothing.
                val baseActivity = fragment.activity as BaseActivity?
                if (baseActivity != null) {
                    baseActivity.openNavigationDrawer(false)
                }
            }
        }
    }
}
