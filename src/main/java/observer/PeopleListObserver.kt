package observer

import android.view.View
import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.simpplr.cb.envestnet.R

/** Shows the favourite people list of [fragment] (kind 2) whenever it changes. */
class PeopleListObserver(
    private val fragment: FavouritePeopleFragment,
    private val kind: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val binding = fragment.binding
        binding.refreshLayout.isRefreshing = false
        binding.adapter?.updateItems(ArrayList(value as ArrayList<Any?>))
        // The no-data block follows the view model's empty state.
        val view = fragment.view ?: return
        val empty = fragment.viewModel.emptyVisibility.value ?: View.GONE
        view.findViewById<View>(R.id.rLayoutNodataAvailable).visibility = empty
        view.findViewById<View>(R.id.noresultstextviewText).visibility = empty
    }
}
