package ui

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickHandler
import app.awards.filter.DepartmentViewHolder
import app.awards.ui.ClickDispatcher
import app.config2.AppPreferences
import app.people.model.PeopleListItem
import app.ui.ViewUtils
import com.google.gson.internal.e_2
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment as ZeusPeopleTabFragment
import com.oblalin.aurora.zeus.recognition.ui.fragment.UserSelectionFragment as ZeusUserSelectionFragment
import com.simpplr.cb.envestnet.R
import options.FilterOption

/**
 * The values of the filter chosen in a people filter drawer (departments, locations, …), one row
 * each with a check on the chosen one. Type 1 holds PeopleListItem rows, type 2 FilterOption rows.
 * A tap goes to the screen's own handler: ClickHandler 16 (people tab), ClickDispatcher 1 (user
 * selection), ItemClickHandler 9 (type 2, DepartmentViewHolder).
 */
class AwardFilterCallback private constructor(val fragment: Fragment, list: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The caller's list, kept rather than copied: the screen fills it and notifies. */
    @Suppress("UNCHECKED_CAST")
    val items: ArrayList<Any?> = list as ArrayList<Any?>

    constructor(fragment: PeopleTabFragment, items: ArrayList<PeopleListItem>) : this(fragment as Fragment, items)
    constructor(fragment: UserSelectionFragment) : this(fragment as Fragment, fragment.peopleViewModel.searchResults)
    constructor(fragment: ZeusPeopleTabFragment, items: ArrayList<FilterOption>) : this(fragment as Fragment, items)
    constructor(fragment: ZeusUserSelectionFragment) : this(fragment as Fragment, ArrayList<Any?>())

    private val typeTwo get() = fragment is ZeusPeopleTabFragment || fragment is ZeusUserSelectionFragment

    /** Shows [data] in place of the current rows; [data] may be the list this adapter holds. */
    fun setItems(data: List<Any?>) {
        if (data !== items) {
            items.clear()
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun updateItems(data: List<Any?>) = setItems(data)

    fun submitSegments(data: List<Any?>) = setItems(data)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (typeTwo) {
            return DepartmentViewHolder(this, inflater.inflate(R.layout.department_filter_list_item, parent, false))
        }
        val holder = FilterViewHolder(inflater.inflate(R.layout.sf_people_tab_filter_list_layout, parent, false))
        holder.itemView.setOnClickListener(
            if (fragment is PeopleTabFragment) ClickHandler(16, this, holder)
            else ClickDispatcher(1, this, holder)
        )
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is DepartmentViewHolder) {
            val option = item as FilterOption
            holder.departmentNameView.text = option.name
            if (option.isSelected) ViewUtils.showView(holder.selectedCheckImage) else ViewUtils.hideView(holder.selectedCheckImage)
            holder.departmentNameView.setTextColor(
                if (option.isSelected) e_2.g() else holder.itemView.context.getColor(R.color.black_90)
            )
            return
        }
        val value = item as PeopleListItem
        holder as FilterViewHolder
        holder.labelText.text = value.name
        // The chosen value shows the check and brand-coloured text, as the site content filter rows.
        if (value.isSelected) {
            ViewUtils.showView(holder.checkIcon)
            holder.checkIcon.setImageResource(R.drawable.check)
            holder.checkIcon.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_IN)
            holder.labelText.setTextColor(AppPreferences.getBrandColor())
        } else {
            ViewUtils.hideView(holder.checkIcon)
            holder.labelText.setTextColor(holder.itemView.context.getColor(R.color.black_90))
        }
    }
}
