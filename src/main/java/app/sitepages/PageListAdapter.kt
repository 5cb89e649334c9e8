package app.sitepages

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.network.RestAPIInterface
import com.simpplr.cb.envestnet.R
import injection.AppComponents
import pages.PageItem

/**
 * The pages of a site's category ([label]), in [recyclerView]: a tap opens the page's detail.
 * [nextPageToken] is the token of the next page as the last answer gave it; the network component
 * sets [restApi].
 */
class PageListAdapter(
    private val pages: ArrayList<PageItem>,
    private val hostContext: Context?,
    recyclerView: RecyclerView,
    val label: String?,
    val categoryId: String?
) : RecyclerView.Adapter<PageListAdapter.PageHolder>() {
    @JvmField
    var nextPageToken: Int = -2

    @JvmField
    var restApi: RestAPIInterface? = null

    init {
        AppComponents.builder().also { it.retrofitModule = retrofit2.a_2() }.build().inject(this)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.pageTitle)
        val summary: TextView = view.findViewById(R.id.pageSummary)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.sf_site_page_row, parent, false))

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        holder.title.text = page.title
        holder.summary.text = page.summary
        holder.summary.visibility = if (page.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            val context = hostContext ?: it.context
            context.startActivity(
                Intent(context, DetailActivity_All::class.java)
                    .putExtra("contentType", "PageDetail")
                    .putExtra("contentId", page.id)
                    .putExtra("siteId", page.siteId)
            )
        }
    }
}
