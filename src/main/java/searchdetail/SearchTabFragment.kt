/*
 * Shows a result list that starts with the hits passed in and grows page by page. A scroll to the
 * last row, or a pull on the refresh layout, calls load. load asks the subclass's request for a
 * page, and its callback fills the items list that the adapter was built with. The loading flag
 * keeps one request at a time, and done resets that flag, both spinners and the empty-results
 * label.
 */
package searchdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.network.IRestApiService
import com.simpplr.cb.envestnet.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A section tab of the type-2 global search (people, content): the hits the search found, then
 * the following pages near the end of the list; a pull searches the section again.
 */
abstract class SearchTabFragment<T>(found: List<T>?, private var nextOffset: Int) : BaseFragment() {

    /**
     * Starts as the given hits, or empty when they are null; load clears it on a refresh and
     * appends each page to it.
     */
    val items = ArrayList<T>(found.orEmpty())
    /**
     * Set when a request starts and reset only in done, so a failed call also frees the next load.
     */
    private var loading = false
    private var refreshLayout: PullRefreshLayout? = null
    /**
     * Each row's text comes from the subclass's title and subtitle, and a tapped row goes to open.
     */
    val adapter = SearchRowsAdapter(items, { title(it) }, { subtitle(it) }) { open(it) }

    abstract fun title(item: T): String?
    abstract fun subtitle(item: T): String?
    abstract fun open(item: T)
    /** The page of this section from [offset]. */
    abstract fun request(service: IRestApiService, offset: Int): Call<BaseResponse<SearchPage<T>>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zeus_search_results_list, container, false)
        val list = view.findViewById<RecyclerView>(R.id.files_list)
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads more only on a downward scroll, while nextOffset is above 0 (0 marks no
                // further page) and the last row is visible; with 16 items, visible position 15 ≥
                // 15 triggers it.
                if (dy > 0 && nextOffset > 0 && layoutManager.findLastVisibleItemPosition() >= items.size - 1) load(false)
            }
        })
        refreshLayout = view.findViewById(R.id.swipe_refresh)
        refreshLayout?.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() = load(true)
            override fun onRefreshDistance(distance: Int, rate: Float) {}
        })
        view.findViewById<View>(R.id.noresultstextview).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        return view
    }

    private fun load(fresh: Boolean) {
        // The service comes from the hosting activity when it is a BaseActivity; otherwise a new
        // LocalDataRepository gives it.
        val service = (activity as? BaseActivity)?.apiService ?: app.home.LocalDataRepository().restService
        // A refused pull would otherwise leave its spinner running, because done is never reached
        // for it.
        if (loading) {
            refreshLayout?.isRefreshing = false
            return
        }
        loading = true
        // Only a next-page load shows the adapter's loading row; a refresh already has the pull
        // spinner.
        if (!fresh) adapter.loadingState = true
        // A refresh asks from offset 0, a next page from the offset the previous answer gave.
        request(service, if (fresh) 0 else nextOffset).enqueue(object : Callback<BaseResponse<SearchPage<T>>> {
            override fun onResponse(call: Call<BaseResponse<SearchPage<T>>>, response: Response<BaseResponse<SearchPage<T>>>) {
                val page = response.body()?.result
                // The list is cleared only when the answer arrives, so the old hits stay visible
                // during a refresh; a fresh answer without a body leaves the list empty.
                if (fresh) items.clear()
                page?.listOfItems?.let { items.addAll(it) }
                // A missing page or token gives 0, which stops the scroll listener from asking
                // again until a refresh.
                nextOffset = page?.nextPageToken ?: 0
                done()
            }

            // A failure keeps the list and nextOffset as they were.
            override fun onFailure(call: Call<BaseResponse<SearchPage<T>>>, t: Throwable) = done()
        })
    }

    private fun done() {
        loading = false
        refreshLayout?.isRefreshing = false
        adapter.loadingState = false
        // view is null once the fragment's view is gone, so a late answer skips the label.
        view?.findViewById<View>(R.id.noresultstextview)?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The section's request for the search's term from [offset], 16 a page. */
    protected fun query(offset: Int) = requests.ActivityRequest().also {
        // Double quotes get a backslash: say "hi" is sent as say \"hi\".
        it.q = com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment.searchString.replace("\"", "\\\"")
        it.size = 16
        it.offset = offset
    }
}
