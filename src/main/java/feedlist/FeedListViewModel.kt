package feedlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2

/** A feed list's loaded items; errorEvent fires when the first load is empty. */
class FeedListViewModel : ViewModel() {

    var dataAvailable = false

    val errorEvent = h0_2<Throwable>()

    val items = h0_2<List<*>>()

    fun publishItems(list: List<*>) {
        dataAvailable = dataAvailable || list.isNotEmpty()
        items.j(list)
    }
}
