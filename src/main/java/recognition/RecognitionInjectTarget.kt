/*
 * Pages through a site category's pages for the base adapter. `loadPage` sends the query built by
 * `query` and reports either the items with the next token, or null with the current token. The
 * titles and summaries come from the feed item, and a tap starts the page detail screen.
 */
package recognition

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPreferences
import app.devicetoken.AppDialogs
import app.feed8.FeedItem
import app.feed8.FeedResponse
import app.sitepages.CategoryPagesAdapter
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import repository.BaseRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The pages of a type-2 page category ([categoryId] of site [siteId]); a tap opens the page detail. */
class RecognitionInjectTarget(
    pageList: MutableList<FeedItem>,
    context: Context?,
    recyclerView: RecyclerView,
    private val siteId: String?,
    private val categoryId: String?
) : CategoryPagesAdapter<FeedItem>(pageList, context, recyclerView) {

    /**
     * Built on first load; the created component injects the rest service into the repository.
     */
    private val services by lazy { BaseRepository().also { AppDialogs().createApiService().inject(it) } }

    override fun loadPage(token: Int, done: (List<FeedItem>?, Int) -> Unit) {
        services.restApi.getCategoryPages(query(siteId, categoryId, token)).enqueue(object : Callback<FeedResponse> {
            override fun onResponse(call: Call<FeedResponse>, response: Response<FeedResponse>) {
                // A non-2xx answer, a missing body or status "error" all yield a null result.
                val result = response.body()?.takeIf { response.isSuccessful && it.status != "error" }?.result
                // When the server sends no token, the current one is kept.
                done(result?.listOfItems, result?.nextPageToken ?: nextPageToken)
            }

            // A network failure reports no items and keeps the current token.
            override fun onFailure(call: Call<FeedResponse>, t: Throwable) = done(null, nextPageToken)
        })
    }

    override fun titleOf(item: FeedItem): String? = item.title

    override fun summaryOf(item: FeedItem): String? = item.excerpt

    override fun open(item: FeedItem) {
        // Without a context the tap does nothing.
        val context = context ?: return
        context.startActivity(
            Intent(context, DetailActivity_All::class.java)
                .putExtra("contentType", "PageDetail")
                .putExtra("contentId", item.contentId)
                .putExtra("siteId", item.siteId ?: siteId)
        )
    }

    companion object {
        /** The query of one page of the category's pages, from [token] (none for the first). */
        @JvmStatic
        fun query(siteId: String?, categoryId: String?, token: Int): Map<String, Any?> {
            val params = HashMap<String, Any?>()
            // An empty or null site is left out of the query.
            if (!siteId.isNullOrEmpty()) params["siteId"] = siteId
            params["categoryId"] = categoryId
            params["size"] = AppPreferences.getListingCount()
            // A token of 0 or less is left out, so the first page has no token; token 16 sends
            // nextPageToken 16.
            if (token > 0) params["nextPageToken"] = token
            return params
        }
    }
}
