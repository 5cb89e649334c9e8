package runnables

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew

/** Work a type-2 profile posts to the main thread: 18 shows the social accounts just listed (the block hides when there are none). */
class ProfileRunnable(private val fragment: ProfileFragmentNew, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            18 -> {
                if (!fragment.isAdded) return
                fragment.socialAdapter.notifyDataSetChanged()
                fragment.socialLayout?.visibility =
                    if (fragment.socialFieldsList.isEmpty()) View.GONE else View.VISIBLE
            }
            else -> throw IllegalArgumentException("No profile task $kind")
        }
    }
}
