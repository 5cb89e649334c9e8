package ui

import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import java.util.TimerTask

/**
 * The people tab's debounced search: after the delay it reloads the first page on the UI thread
 * (PeopleActionRunnable mode 0), online when [searchOnline]. [mode] 0 is the type-1 people tab.
 */
class SearchTimerTask(
    private val fragment: PeopleTabFragment,
    private val searchOnline: Boolean,
    private val mode: Int
) : TimerTask() {
    override fun run() {
        when (mode) {
            0 -> if (fragment.isAdded) {
                fragment.activity?.runOnUiThread(PeopleActionRunnable(fragment, searchOnline, 0))
            }
        }
    }
}
