/*
 * Fires after a Timer delay and posts search work to the UI thread, picked by mode. Mode 0 posts a
 * t0_2 with code 29, the sfcore PeopleTabFragment and searchKey. Mode 1 posts an ActionRunnable
 * with code 25, the zeus PeopleTabFragment and searchKey. Other modes post a TaskRunnable wrapping
 * this task.
 */
package ui

import androidx.appcompat.app.t0_2
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchFragment
import app.dispatch4.ActionRunnable
import java.util.TimerTask
import app.tasks.TaskRunnable

class SearchDelayTimerTask(val payload: BaseCommonFragment, val searchKey: String, val mode: Int) : TimerTask() {
    override fun run() {
        when (mode) {
            0 -> {
                val fragment = payload as PeopleTabFragment
                if (fragment.isAdded) {
                    fragment.activity!!.runOnUiThread(t0_2(29, fragment, searchKey))
                }
            }
            1 -> {
                val fragment = payload as com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
                if (fragment.isAdded) {
                    fragment.activity!!.runOnUiThread(ActionRunnable(25, fragment, searchKey))
                }
            }
            else -> {
                (payload as SearchFragment).activity?.runOnUiThread(TaskRunnable(this, 29))
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
