/*
 * Fetches the pages of one page category a page at a time and hands each answer to the base
 * adapter's done callback, along with the token for the next page. query builds the JSON request
 * body. loadPage sends it asynchronously through restApi, or through the repository's service when
 * restApi is null. A tap on a row opens the page detail screen.
 */
package app.sitepages

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRepository
import app.config2.AppPreferences
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import org.json.JSONObject
import pages.PageItem
import pages.PagesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The pages of a type-1 page category ([categoryId] of site [siteId]); a tap opens the page detail. */
class PageListAdapter(
    pageList: MutableList<PageItem>,
    context: Context?,
    recyclerView: RecyclerView,
    private val siteId: String?,
    private val categoryId: String?
) : CategoryPagesAdapter<PageItem>(pageList, context, recyclerView) {

    /** Set by the type-1 network component when it injects this adapter; else the repository's service. */
    @JvmField
    var restApi: com.oblalin.aurora.sfcore.network.RestAPIInterface? = null

    /**
     * The lazy delegate builds the repository and runs its injection only on the first load that
     * finds restApi null.
     */
    private val services by lazy { BaseRepository().also { AppComponentBuilder().build().inject(it) } }

    override fun loadPage(token: Int, done: (List<PageItem>?, Int) -> Unit) {
        (restApi ?: services.replyItems).getCategoryPages(query(siteId, categoryId, token)).enqueue(object : Callback<PagesResponse> {
            override fun onResponse(call: Call<PagesResponse>, response: Response<PagesResponse>) {
                // A response that failed or whose body has status "error" gives a null result, so
                // done receives a null list.
                val result = response.body()?.takeIf { response.isSuccessful && it.status != "error" }?.result
                // When the answer carries no token, the adapter's current nextPageToken is passed
                // back unchanged.
                done(result?.listOfItems, result?.nextPageToken ?: nextPageToken)
            }

            // A network failure also reports a null list and leaves the token where it was.
            override fun onFailure(call: Call<PagesResponse>, t: Throwable) = done(null, nextPageToken)
        })
    }

    override fun titleOf(item: PageItem): String? = item.title

    override fun summaryOf(item: PageItem): String? = item.summary

    override fun open(item: PageItem) {
        // Without a context the tap does nothing.
        val context = context ?: return
        context.startActivity(
            Intent(context, DetailActivity_All::class.java)
                .putExtra("contentType", "PageDetail")
                .putExtra("title", item.title)
                .putExtra("contentId", item.id)
                .putExtra("siteId", item.siteId ?: siteId)
        )
    }

    companion object {
        /** The JSON query of one page of the category's pages, from [token] (none for the first). */
        @JvmStatic
        fun query(siteId: String?, categoryId: String?, token: Int): String {
            val json = JSONObject()
            // A null or empty siteId leaves the key out, so the query covers the category alone.
            if (!siteId.isNullOrEmpty()) json.put("siteId", siteId)
            json.put("categoryId", categoryId)
            json.put("type", "page")
            // The page size comes from the app's listing-count preference.
            json.put("size", AppPreferences.getListingCount())
            // A token of 0 or below asks for the first page, so the key is left out; token 3 adds
            // "nextPageToken":3.
            if (token > 0) json.put("nextPageToken", token)
            return json.toString()
        }
    }
}
