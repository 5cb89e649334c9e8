package app.sitepages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import com.simpplr.cb.envestnet.R

/**
 * The pages of a page category, each a title and summary; a tap opens the page. When the last row
 * shows and [nextPageToken] is positive, the next page is asked ([loadPage]) and appended to
 * [pageList], the list the screen keeps.
 */
abstract class CategoryPagesAdapter<T>(
    protected val pageList: MutableList<T>,
    protected val context: Context?,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<CategoryPagesAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.pageTitle)
        val summary: TextView = view.findViewById(R.id.pageSummary)
    }

    /** The token of the next page, as the last load stored it; 0 or less when there is none. */
    @JvmField
    var nextPageToken: Int = BaseApplication.appContext
        .getSharedPreferences("NextPageTokenPopular", 0)
        .getInt("nextPageTokenPagesListing_Site_ObvaFen", -2)

    private var loading = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val manager = view.layoutManager as? LinearLayoutManager ?: return
                if (dy <= 0 || loading || nextPageToken <= 0) return
                if (manager.findLastVisibleItemPosition() >= itemCount - 1) {
                    loading = true
                    loadPage(nextPageToken) { items, token ->
                        loading = false
                        nextPageToken = token
                        if (items != null) {
                            pageList.addAll(items)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    /** Asks the page [token]; [done] gets its items (null on failure) and the next token. */
    protected abstract fun loadPage(token: Int, done: (List<T>?, Int) -> Unit)

    protected abstract fun titleOf(item: T): String?

    protected abstract fun summaryOf(item: T): String?

    /** Opens the page's detail. */
    protected abstract fun open(item: T)

    override fun getItemCount(): Int = pageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.sf_site_page_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = pageList[position]
        holder.title.text = titleOf(item)
        val summary = summaryOf(item)
        holder.summary.text = summary
        holder.summary.visibility = if (summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { open(item) }
    }
}
