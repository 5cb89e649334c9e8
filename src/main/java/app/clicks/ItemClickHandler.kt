package app.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.zeus.recognition.ui.fragment.UserSelectionFragment
import options.FilterOption
import ui.AwardFilterCallback

/**
 * A tap on a type-2 filter value row ([kind] 9, DepartmentViewHolder): the people tab or the
 * colleague picker applies the tapped value to its chosen filter (applyFilter).
 */
class ItemClickHandler(
    private val kind: Int,
    private val callback: AwardFilterCallback?,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val adapter = callback ?: return
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        (adapter.fragment as? PeopleTabFragment)?.applyFilter(adapter.items[position] as FilterOption)
        (adapter.fragment as? UserSelectionFragment)?.applyFilter(adapter.items[position] as FilterOption)
    }
}
