/*
 * Keeps its own list holding only the ContentItem entries it is given, binds each to a
 * site_content_items_list row, and on a tap starts DetailActivity_All with extras built from that
 * item. The constructor fills the rows through setItems, which can be called again later to
 * replace them.
 */
package app.profile.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentItem
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R

/**
 * A person's published contents on the type-2 profile: each row shows the content's type and
 * title and opens the content. [isSelfProfile] tells whether the contents are the user's own.
 */
class PublishedContentAdapter(
    list: List<*>?,
    private val activity: FragmentActivity?,
    private val isSelfProfile: Boolean
) : RecyclerView.Adapter<PublishedContentAdapter.RowHolder>() {

    private val items = ArrayList<ContentItem>()

    /** The call service, set by the network component. */
    @JvmField
    var restApi: com.oblalin.aurora.zeus.network.RestAPIInterface? = null

    init {
        setItems(list)
    }

    fun setItems(list: List<*>?) {
        items.clear()
        // Nulls and entries of other types are dropped, so the row count can be lower than the
        // list's size: [item, null, "x"] gives one row.
        list?.forEach { if (it is ContentItem) items.add(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.site_content_items_list, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.typeText.text = item.type
        holder.titleText.text = item.title
        // The listener is set again on every bind, so a recycled row opens the item it currently
        // shows.
        holder.itemView.setOnClickListener { open(item) }
    }

    private fun open(item: ContentItem) {
        // Without an activity a tap does nothing.
        val activity = activity ?: return
        // The match ignores case; "blog" and "blogpost" both open BlogDetail, and a null or
        // unknown type sends an empty contentType.
        val contentType = when (item.type?.lowercase()) {
            "page" -> "PageDetail"
            "blogpost", "blog" -> "BlogDetail"
            "event" -> "EventDetail"
            "album" -> "AlbumDetail"
            else -> ""
        }
        val intent = Intent(activity, DetailActivity_All::class.java)
            .putExtra("contentType", contentType)
            .putExtra("title", item.title)
            .putExtra("contentId", item.contentId ?: item.id)
            .putExtra("siteId", item.site?.siteId)
            .putExtra("screenName", "profile_published_content")
        activity.startActivity(intent)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val typeText: TextView = view.findViewById(R.id.typeText)
        val titleText: TextView = view.findViewById(R.id.titleText)
    }
}
