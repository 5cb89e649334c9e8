package zeusfeed

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import common.BaseListViewModel

/**
 * Type-2 paged list of latest content: its rows (a trailing "progress" row while more pages are
 * left), the next page's token (-1 when none is left) and the list's visibility states.
 */
open class ScreenState(repository: Any?) : BaseListViewModel(repository) {
    val latestItems = ArrayList<Latest>()
    var nextPageToken: Int = 0
    val latestLiveData = h0_2<ArrayList<Latest>>()
    var requestInFlight: Boolean = false

    val listVisibility = MutableLiveData<Int>()
    val progressVisibility = MutableLiveData<Int>()

    /**
     * With showProgress false the list, progress bar and loader are hidden; with it true the loader
     * shows and showList picks between progress (true) and list (false).
     */
    fun updateVisibility(showProgress: Boolean, showList: Boolean) {
        if (showProgress) {
            listVisibility.value = if (showList) View.GONE else View.VISIBLE
            progressVisibility.value = if (showList) View.VISIBLE else View.GONE
            loaderVisibility.value = View.VISIBLE
        } else {
            listVisibility.value = View.GONE
            progressVisibility.value = View.GONE
            loaderVisibility.value = View.GONE
        }
    }
}
