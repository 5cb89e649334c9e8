package app.profile.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.network.RestAPIInterface
import com.simpplr.cb.envestnet.R
import java.util.Locale

/**
 * The contents a person published (type-2 profile): type, title and excerpt of each; a tap opens
 * the content. Items that are not contents (a loading row) show empty.
 */
class PublishedContentAdapter(
    private val contentList: ArrayList<Any>?,
    private val activity: FragmentActivity?,
    @Suppress("unused") private val isSelfProfile: Boolean
) : RecyclerView.Adapter<PublishedContentAdapter.ContentHolder>() {

    /** Set by the network component. */
    @JvmField
    var restApi: RestAPIInterface? = null

    class ContentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val type: TextView? = view.findViewById(R.id.textContentType)
        val title: TextView? = view.findViewById(R.id.textTitle)
        val excerpt: TextView? = view.findViewById(R.id.textExcerpt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentHolder =
        ContentHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_adapter_layout_newdesign, parent, false))

    override fun getItemCount(): Int = contentList?.size ?: 0

    override fun onBindViewHolder(holder: ContentHolder, position: Int) {
        val item = contentList?.getOrNull(position) as? ContentItem
        holder.type?.text = item?.type ?: ""
        holder.title?.text = item?.title ?: ""
        holder.excerpt?.text = item?.excerpt ?: ""
        holder.itemView.setOnClickListener(if (item == null) null else View.OnClickListener { open(item) })
    }

    private fun open(item: ContentItem) {
        val context = activity ?: return
        val detailType = when (item.type?.lowercase(Locale.ROOT)) {
            "album" -> "AlbumDetail"
            "event" -> "EventDetail"
            "blog_post", "blogpost" -> "BlogDetail"
            else -> "PageDetail"
        }
        context.startActivity(
            Intent(context, DetailActivity_All::class.java)
                .putExtra("contentType", detailType)
                .putExtra("contentId", item.contentId)
                .putExtra("siteId", item.site?.siteId)
                .putExtra("title", item.title)
        )
    }
}
