package sitelist

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.commons.model.question.ListOfItemsItem
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R

/**
 * The sites a question can be asked in, read from [fragment]'s view model; the chosen site (or,
 * before any choice, the site [siteId] the screen was opened from) shows in bold. A tap chooses.
 */
class SiteListAdapter(
    private val fragment: QuesSelectSiteFragment,
    private val siteId: String?
) : RecyclerView.Adapter<TileRowViewHolder>() {

    private val listener = IRecyclerViewClickListener<Any> { fragment.onItemClick(it) }

    override fun getItemCount(): Int = fragment.viewModel.siteList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder = TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        val site: ListOfItemsItem = fragment.viewModel.siteList[position]
        holder.bind(site, site.name, site.access, listener)
        val chosen = fragment.viewModel.selectedSite.value?.siteId ?: siteId
        holder.itemView.findViewById<TextView>(R.id.txtRowTitle)
            .setTypeface(null, if (site.siteId != null && site.siteId == chosen) Typeface.BOLD else Typeface.NORMAL)
    }
}
