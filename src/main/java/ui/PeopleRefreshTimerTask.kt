/*
 * Runs on a Timer thread and posts a PeopleActionRunnable to the UI thread. It uses action 0 for
 * the sfcore PeopleTabFragment when mode is 0, and action 2 for the zeus PeopleTabFragment
 * otherwise.
 */
package ui

import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import java.util.TimerTask

class PeopleRefreshTimerTask(
    val payload: BaseCommonFragment,
    val flag: Boolean,
    val mode: Int
) : TimerTask() {
    override fun run() {
        when (mode) {
            0 -> {
                val fragment = payload as PeopleTabFragment
                // Nothing is posted once the fragment is no longer added.
                if (fragment.isAdded) {
                    fragment.activity!!.runOnUiThread(PeopleActionRunnable(fragment, flag, 0))
                }
            }
            else -> {
                val fragment = payload as com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
                if (fragment.isAdded) {
                    fragment.activity!!.runOnUiThread(PeopleActionRunnable(fragment, flag, 2))
                }
            }
        }
    }
}
