package ui

import android.view.View
import app.util.CommonUtils
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import model.PeopleItem2

/**
 * The people tab's work without a connection, over the people last listed with no search text
 * (the tab's listedPeople; there is no store of people on the device). mode 0: a further page,
 * which cannot come, so paging stops. mode 1 (query, text): a search; those of them whose name
 * holds the text are listed (all for no text), and the connection error is shown when none does.
 * mode 2: the full list again (no filter chosen).
 */
class PeopleDataTask(private val fragment: PeopleTabFragment, private val mode: Int) {

    /** Runs at once on the calling (UI) thread, as the task's work is on the list in memory. */
    fun execute(vararg params: Any?) {
        if (!fragment.isAdded) return
        when (mode) {
            0 -> fragment.hasMorePages = false
            1 -> {
                val text = (params.getOrNull(1) ?: params.getOrNull(0))?.toString()?.trim().orEmpty()
                fragment.refreshLayout.setRefreshing(false)
                fragment.hideSkeleton()
                fragment.hasMorePages = false
                fragment.peopleList.clear()
                fragment.peopleList.addAll(fragment.listedPeople.filter { person ->
                    text.isEmpty() || (person as PeopleItem2).name?.contains(text, ignoreCase = true) == true
                })
                fragment.peopleAdapter.setItemCount(fragment.peopleList.size)
                fragment.peopleAdapter.notifyDataSetChanged()
                if (fragment.peopleList.isEmpty()) {
                    fragment.errorPeopleText.visibility = View.GONE
                    (fragment.activity as? NetworkActivity)?.let { CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", it) }
                }
            }
            else -> {
                fragment.refreshLayout.setRefreshing(false)
                fragment.hideSkeleton()
                fragment.errorPeopleText.visibility = View.GONE
                fragment.peopleAdapter.notifyDataSetChanged()
            }
        }
    }
}
