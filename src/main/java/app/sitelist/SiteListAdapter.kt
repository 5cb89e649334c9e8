package app.sitelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPreferences
import app.sites.list.SiteViewHolder
import app.ui2.ProgressViewHolder
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import com.simpplr.cb.envestnet.R
import imaging.PicassoProvider

/**
 * The rows of a type-1 site list: image, name, category and people count of each site, and a
 * loading row (a SiteItem with isLoaderUI) at the end while a further page exists. A tap on a
 * site row goes to [onSiteClick].
 */
class SiteListAdapter(private val onSiteClick: (SiteItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any?>()

    /** Shows [list] in place of the current rows. */
    fun replaceItems(list: List<*>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun updateList(list: List<*>) = replaceItems(list)

    /**
     * Applies a SiteUpdate to the site [siteId] (its follow state and follower count) and rebinds
     * its row. [refresh] is published as the inverse of the new follow state.
     */
    fun updateFollowState(siteId: String?, refresh: Boolean) {
        val following = !refresh
        val index = items.indexOfFirst { it is SiteItem && it.siteId == siteId }
        val site = items.getOrNull(index) as SiteItem? ?: return
        if (site.follower != following) {
            site.follower = following
            site.followerCount = maxOf(0, site.followerCount + if (following) 1 else -1)
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if ((items[position] as? SiteItem)?.isLoaderUI == true) LOADER_ROW else SITE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == LOADER_ROW) {
            ProgressViewHolder(inflater.inflate(R.layout.sf_item_progress_bar, parent, false))
        } else {
            SiteViewHolder(inflater.inflate(R.layout.sf_site_listing_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val site = items[position] as? SiteItem ?: return
        if (holder !is SiteViewHolder) return
        holder.titleText.text = site.name ?: ""
        holder.categoryText.text = if (site.categoryName.isNullOrEmpty()) "" else "• " + site.categoryName
        holder.peopleCountText.text = (site.memberCount + site.followerCount).toString()
        holder.featuredTag.visibility = View.GONE
        holder.designationText.visibility = View.GONE
        holder.favoriteLayout.visibility = View.GONE
        holder.followSiteLayout.visibility = View.GONE
        val img = site.img
        val url = when {
            img.isNullOrEmpty() -> null
            img.startsWith("http") -> img
            else -> AppPreferences.getBaseUrl() + img
        }
        PicassoProvider.getPicasso().load(url).placeholder(R.drawable.site_icon_without_border).into(holder.imageTitle)
        holder.parentLayout.setOnClickListener { onSiteClick(site) }
    }

    companion object {
        const val SITE_ROW = 0
        const val LOADER_ROW = 5
    }
}
