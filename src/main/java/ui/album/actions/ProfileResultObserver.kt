package ui.album.actions

import androidx.lifecycle.Observer
import app.profile.ui.PublishedContentAdapter
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import content.ContentResponse

/**
 * Kind 6: published contents of the profile loaded again (a ContentResponse) replace the first
 * rows of the profile's list, as many as it shows.
 */
class ProfileResultObserver(
    private val kind: Int,
    private val fragment: ProfileFragmentNew,
    private val shown: ContentResponse,
    private val adapter: PublishedContentAdapter
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            6 -> {
                val rows = (value as? ContentResponse)?.result?.listOfItem ?: return
                if (!fragment.isAdded) return
                adapter.setItems(rows.take(maxOf(adapter.itemCount, minOf(rows.size, 4))))
            }
            else -> throw IllegalArgumentException("No profile result observer $kind")
        }
    }
}
