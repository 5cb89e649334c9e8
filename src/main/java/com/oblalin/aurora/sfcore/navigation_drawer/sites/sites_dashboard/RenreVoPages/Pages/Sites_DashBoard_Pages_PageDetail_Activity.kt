package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoPages.Pages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks2.SyncServerOperations
import app.callbacks2.ResponseCallback
import app.config2.AppPreferences
import app.sitepages.PageListAdapter
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import org.json.JSONObject
import pages.PageItem

/**
 * The pages of one category of a site (type 1): the category's name over its page list, pulled
 * to refresh. The answer is shown by ResponseCallback kind 3, which fills [pageList] and
 * [pageAdapter].
 */
class Sites_DashBoard_Pages_PageDetail_Activity : BaseFragment() {
    @JvmField
    var isLoaded = false

    @JvmField
    var hostContext: Context? = null

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    @JvmField
    val pageList = ArrayList<PageItem>()

    @JvmField
    var pageAdapter: PageListAdapter? = null

    lateinit var categoryNameText: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: View
    lateinit var errorView: TextView
    lateinit var errorText: TextView
    private var progressBar: View? = null

    private val categoryId: String? get() = arguments?.getString(ARG_CATEGORY_ID)
    private val categoryName: String? get() = arguments?.getString(ARG_CATEGORY_NAME)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onDetach() {
        hostContext = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_site_pages_listing, container, false)
        categoryNameText = root.findViewById(R.id.categoryNameText)
        recyclerView = root.findViewById(R.id.recyclerView)
        emptyView = root.findViewById(R.id.emptyView)
        errorView = root.findViewById(R.id.errorView)
        errorText = root.findViewById(R.id.errorText)
        progressBar = root.findViewById(R.id.progressBar)
        swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).also {
            it.setOnRefreshListener { loadPages(true) }
        }
        categoryNameText.text = categoryName
        loadPages(false)
        return root
    }

    /** Asks for the category's pages; a refresh keeps the list shown until the answer replaces it. */
    @Suppress("UNCHECKED_CAST")
    fun loadPages(refresh: Boolean) {
        if (!refresh) progressBar?.visibility = View.VISIBLE
        swipeRefreshLayout?.isEnabled = false
        val query = JSONObject()
            .put("categoryId", categoryId)
            .put("nextPageToken", "")
            .put("size", AppPreferences.getListingCount().toString())
        SyncServerOperations.getInstance().restApi.getPagesListing_Site_ObvaFen(query.toString())
            .enqueue(ResponseCallback(this, categoryName, categoryId, refresh, 3) as retrofit2.Callback<pages.PagesResponse>)
    }

    fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    companion object {
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_CATEGORY_NAME = "categoryName"
        private const val ARG_TITLE = "title"

        /** The page list of category [categoryId], titled [categoryName]; [title] names what it was opened from. */
        @JvmStatic
        fun newInstance(categoryId: String?, categoryName: String?, title: String?): Sites_DashBoard_Pages_PageDetail_Activity =
            Sites_DashBoard_Pages_PageDetail_Activity().apply {
                arguments = Bundle().apply {
                    putString(ARG_CATEGORY_ID, categoryId)
                    putString(ARG_CATEGORY_NAME, categoryName)
                    putString(ARG_TITLE, title)
                }
            }
    }
}
