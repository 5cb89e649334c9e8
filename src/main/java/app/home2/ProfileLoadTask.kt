package app.home2

import android.os.AsyncTask
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.simpplr.cb.envestnet.R
import java.lang.ref.WeakReference

/**
 * The profile screen's load when the back end can't be reached (kind 2 type 1, kind 5 type 2).
 * No copy of a profile is kept on the device, so it ends the loading state and shows the screen's
 * no-data view with the offline message. Kind 0: the files list's search box was emptied, and the
 * full list is loaded again.
 */
@Suppress("DEPRECATION")
class ProfileLoadTask(private val fragment: Fragment, private val kind: Int) : AsyncTask<String, Void, String?>() {

    /** Kind 0: a files tab whose search was cleared; its whole list is loaded again. */
    constructor(fragment: com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment) : this(fragment, 0)

    override fun doInBackground(vararg peopleIds: String?): String? = peopleIds.firstOrNull()

    override fun onPostExecute(peopleId: String?) {
        if (!fragment.isAdded) return
        if (kind == 0) {
            (fragment as com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment).reloadFiles()
            return
        }
        val root = when (kind) {
            2 -> {
                val profile = fragment as com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
                profile.hideSkeleton()
                profile.rootView
            }
            else -> (fragment as com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew).rootView
        }
        showOffline(root)
    }

    private fun showOffline(rootRef: WeakReference<View>?) {
        val root = rootRef?.get() ?: return
        root.findViewById<View>(R.id.skeletonLayout)?.visibility = View.GONE
        root.findViewById<View>(R.id.rLayoutComplete)?.visibility = View.GONE
        root.findViewById<TextView>(R.id.noresultstextview)?.text = fragment.getString(R.string.common_offline)
        root.findViewById<TextView>(R.id.noresultstextviewText)?.text = fragment.getString(R.string.internet_fail)
        root.findViewById<View>(R.id.rLayoutNodataAvailable)?.visibility = View.VISIBLE
    }
}
