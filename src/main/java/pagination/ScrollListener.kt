package pagination

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment

/** Loads the next page of [fragment]'s favourite people (kind 1) once the list reaches its end. */
class ScrollListener(
    private val fragment: FavouritePeopleFragment,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!recyclerView.canScrollVertically(1) && fragment.viewModel.nextPageOffset > 0) {
            FavouritePeopleFragment.loadPeople(fragment)
        }
    }
}
