/*
 * Shows a site's content filter tabs as a horizontal list of labels. updateTabs replaces the list
 * and redraws every row. Each bind styles a label from its tab's selected flag, and a tap passes
 * that tab to the fragment binding's click callback.
 */
package tabs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import com.simpplr.cb.envestnet.R
import model.FilterItem
import theme.ThemeColors

/**
 * The tab row of a site's content tab (type 2): content types and their filters. A tap goes to
 * the binding's tab click callback; a selected tab shows in the primary colour.
 */
class ContentTabAdapter(private val fragment: ObvaFenContentFragment) :
    RecyclerView.Adapter<ContentTabAdapter.TabHolder>() {

    private val tabs = ArrayList<FilterItem>()

    /**
     * Null entries are dropped, so positions count only real tabs.
     */
    fun updateTabs(list: List<FilterItem?>) {
        tabs.clear()
        tabs.addAll(list.filterNotNull())
        notifyDataSetChanged()
    }

    override fun getItemCount() = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TabHolder(LayoutInflater.from(parent.context).inflate(R.layout.site_content_tab_filter_layout, parent, false))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val tab = tabs[position]
        holder.label.text = tab.getLabel()
        holder.label.isSelected = tab.getSelected()
        // Typeface and colour are set for both states because holders are recycled. A selected tab
        // is bold in the primary colour, any other uses the default typeface in black_90.
        holder.label.typeface = if (tab.getSelected()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        if (tab.getSelected()) holder.label.setTextColor(ThemeColors.primaryColor())
        else holder.label.setTextColor(holder.label.context.getColor(R.color.black_90))
        // The callback is read at tap time; if it is null the tap does nothing.
        holder.itemView.setOnClickListener { fragment.mBinding.tabClickCallback?.onItemClick(tab) }
    }

    class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tv_filter_button)
    }
}
