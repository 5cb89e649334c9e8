/*
 * Lists a site's pages, events or albums page by page, narrowed by filter chips. onCreateView
 * builds the views, the chips and the list, and starts loading the site's members as Author
 * values; onViewCreated then asks refreshContent for the first page. refreshContent builds the
 * search JSON from queryParams and sends it through SiteContentRepository on an IO thread.
 * showPage or showError receive the answer on the main thread. The fragment's state is shared
 * across these steps: contents, nextPageToken and the loading flag tie the calls together,
 * scrolling near the end asks for the next page, and disposables drop pending answers when the
 * view goes.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import app.base.BaseRepository
import app.calendar.model.EventStandardViewModel
import app.content.ContentItem
import app.content.ContentPage
import app.feed3.AppComponentBuilder
import app.feed3.ContentListAdapter
import app.ui.AppUtils
import app.config2.AppPreferences
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.WeakHashMap

/**
 * Type-1 site dashboard's content tab ([contentType] Pages, Events or Albums): the site's content
 * under filter chips. Tapping a chip lists its values; picking a value (ClickHandler kind 28) sets
 * [queryParams] and [currentListType] and loads the list again through [refreshContent].
 */
class ObvaFenContentFragment : BaseFragment() {

    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    lateinit var mBinding: Views
    var contentType = "Pages"
    private var siteId: String? = null

    /** The chips shown, one per filter category. */
    val contentFilters = ArrayList<ContentFilter?>()
    /** The values of the chip last tapped, the chosen one first. */
    val selectedFilters = ArrayList<ContentFilter?>()
    /**
     * Filter keys sent with every search. Entries with null values are skipped when the request is
     * built.
     */
    val queryParams = HashMap<String, String?>()
    var filterAdapter: ListingAdapter? = null
    var selectedCategory: ContentFilter? = null
    var selectedAuthor: ContentFilter? = null

    /**
     * Filled by loadAuthors. Until the members answer arrives, the Author chip offers only its
     * "All Author" value.
     */
    private val authors = ArrayList<ContentFilter?>()
    private val repository = SiteContentRepository()
    /**
     * Cleared in onDestroyView, so answers still pending never reach a view that is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null or empty means no further page, so scrolling stops asking.
     */
    private var nextPageToken: String? = null
    /**
     * True while a search is pending. It blocks opening and scroll loads, but not filter loads.
     */
    private var loading = false
    /**
     * The last search started. A filter load removes it from disposables, which disposes it, so
     * its older answer cannot overwrite the filtered list.
     */
    private var searchRequest: Disposable? = null
    private lateinit var listAdapter: ContentListAdapter
    /**
     * Every row loaded so far, across pages.
     */
    private val contents = ArrayList<ContentItem?>()

    class Views(root: View) {
        val chips: RecyclerView = root.findViewById(R.id.contentFilterChips)
        val values: RecyclerView = root.findViewById(R.id.contentFilterValues)
        val loader: ProgressBar = root.findViewById(R.id.contentLoader)
        val emptyText: TextView = root.findViewById(R.id.contentEmptyText)
        val list: RecyclerView = root.findViewById(R.id.contentList)
        var horizontalAdapter: ChipAdapter? = null
    }

    fun getNavigationActivity(): NavigationDrawerActivity? = activity as? NavigationDrawerActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_fragment_site_content, container, false)
        mBinding = Views(root)
        siteId = arguments?.getString("siteId")
        contentType = arguments?.getString("contentType") ?: "Pages"
        // The companion field is shared by all instances, so the fragment whose view was created
        // last sets it.
        currentListType = contentType
        listAdapter = ContentListAdapter(ViewModelProvider(this)[EventStandardViewModel::class.java], requireContext())
        mBinding.list.layoutManager = LinearLayoutManager(context)
        mBinding.list.adapter = listAdapter
        mBinding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Loads when the last visible row is within two of the end. Example: 20 rows with
                // row 18 visible gives 18 >= 18, so the next page is asked for.
                if (!loading && !nextPageToken.isNullOrEmpty() && last >= contents.size - 2) {
                    refreshContent(this@ObvaFenContentFragment, false, true, queryParams, 1)
                }
            }
        })
        mBinding.chips.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.horizontalAdapter = ChipAdapter(this)
        mBinding.chips.adapter = mBinding.horizontalAdapter
        mBinding.values.layoutManager = LinearLayoutManager(context)
        // Chips are built before the adapter copies them, so the adapter's list is filled.
        buildChips()
        mBinding.horizontalAdapter?.updateItems(contentFilters)
        loadAuthors()
        return root
    }

    // The first page loads once the view is set (refreshContent needs it).
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshContent(this, true, false, queryParams, 0)
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the composite usable when the view is created again.
        disposables.clear()
        // Reset so that a request dropped by the clear above cannot block the next view's first
        // load.
        loading = false
        super.onDestroyView()
    }

    /**
     * All four fields get the same text, so label and title match until a value is chosen.
     */
    private fun chip(titleRes: Int) = getString(titleRes).let { ContentFilter(it, it, it, it) }

    private fun buildChips() {
        contentFilters.clear()
        // Example: "Pages" gives Page type, Published, Author; "Events" gives Event date, Author;
        // "Albums" gives Published, Author.
        when (contentType) {
            "Events" -> contentFilters.add(chip(R.string.siteDetail_events_filter_eventDate).also { it.tabType = "Event date"; it.filterType = "Event date" })
            "Pages" -> contentFilters.add(chip(R.string.siteDetail_pages_filter_pageType).also { it.tabType = "Page type"; it.filterType = "Page type" })
        }
        if (contentType != "Events") {
            contentFilters.add(chip(R.string.social_camapign_info_published).also { it.tabType = "Published"; it.filterType = "Published" })
        }
        contentFilters.add(chip(R.string.event_author).also { it.tabType = "Author"; it.filterType = "Author" })
    }

    /** The values of a chip's category; the one in use is marked. */
    private fun valuesOf(chip: ContentFilter): List<ContentFilter?> {
        // Each value's id and tabType hold the same key, and its title stays null.
        fun value(labelRes: Int, tabType: String) = ContentFilter(getString(labelRes), null, tabType, chip.filterType, id = tabType)
        val values = when (chip.filterType) {
            "Page type" -> listOf(
                value(R.string.siteDetail_content_pages_filter_pageType_allType, "All types"),
                value(R.string.siteDetail_content_pages_filter_pageType_news, "news"),
                value(R.string.siteDetail_content_pages_filter_pageType_knowledge, "knowledge"))
            "Published" -> listOf(
                value(R.string.siteDetail_content_filter_published_anytime, "Anytime"),
                value(R.string.siteDetail_content_filter_published_past24hours, "Past 24 hours"),
                value(R.string.siteDetail_content_filter_published_pastweek, "Past week"),
                value(R.string.siteDetail_content_filter_published_pastmonth, "Past month"),
                value(R.string.siteDetail_content_filter_published_pastyear, "Past year"))
            "Event date" -> listOf(
                value(R.string.siteDetail_content_events_filter_eventDate_future, "Future"),
                value(R.string.siteDetail_content_events_filter_eventDate_past, "Past"))
            else -> listOf(value(R.string.site_content_filter_all_authors, "All Author")) + authors
        }
        // Matching is by label. A selected chip's title must therefore hold the chosen value's
        // label; otherwise the first value, such as "Anytime", is marked.
        val current = if (chip.selected) chip.title else values.firstOrNull()?.label
        values.forEach { it?.selected = it?.label == current }
        return values
    }

    /** Lists the values of [chip] under the chips, or hides them when it is tapped again. */
    fun showFilterValues(chip: ContentFilter) {
        // Tapping the chip whose values are already shown hides them; any other chip replaces the
        // list.
        if (mBinding.values.visibility == View.VISIBLE && selectedFilters.firstOrNull()?.filterType == chip.filterType) {
            mBinding.values.visibility = View.GONE
            return
        }
        selectedFilters.clear()
        val values = valuesOf(chip)
        // The marked value goes first, and the rest keep their order after it.
        values.filter { it?.selected == true }.forEach { selectedFilters.add(it) }
        values.filter { it?.selected != true }.forEach { selectedFilters.add(it) }
        filterAdapter = ListingAdapter(this, selectedFilters)
        mBinding.values.adapter = filterAdapter
        mBinding.values.visibility = View.VISIBLE
    }

    /** The site's members, offered as the Author chip's values. */
    private fun loadAuthors() {
        val params = WeakHashMap<String, Any>()
        // Only one page of up to 50 members is asked for; no next page follows.
        params["size"] = 50
        params["siteId"] = siteId
        params["type"] = "member"
        disposables.add(repository.members(AppUtils.mapToJsonString(params))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body ->
                val list = body.getAsJsonObject("result")?.getAsJsonArray("listOfItems") ?: return@subscribe
                authors.clear()
                for (element in list) {
                    val person = element.asJsonObject
                    // peopleId is preferred and id is the fallback. A person with either field
                    // missing or not a primitive is skipped.
                    val id = (person.get("peopleId") ?: person.get("id"))?.takeIf { it.isJsonPrimitive }?.asString ?: continue
                    val name = person.get("name")?.takeIf { it.isJsonPrimitive }?.asString ?: continue
                    authors.add(ContentFilter(name, null, name, "Author", id = id))
                }
            }, { it.printStackTrace() }))
    }

    private fun showPage(isRefresh: Boolean, response: BaseResponse<ContentPage>) {
        loading = false
        mBinding.loader.visibility = View.GONE
        // On an error status, the rows already loaded stay and the error is shown with their
        // count.
        if (response.status.equals("error", ignoreCase = true)) {
            showError(Throwable(response.message), contents.size)
            return
        }
        // The list is replaced on a refresh and extended otherwise.
        if (isRefresh) contents.clear()
        response.result?.listOfItems?.let { contents.addAll(it) }
        nextPageToken = response.result?.nextPageToken
        // The adapter gets a copy, so later changes to contents do not change its data.
        listAdapter.setData(ArrayList(contents))
        mBinding.emptyText.visibility = if (contents.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showError(error: Throwable, count: Int) {
        loading = false
        mBinding.loader.visibility = View.GONE
        showErrorView(error, count, mBinding.emptyText, mBinding.emptyText, null)
    }

    companion object {
        /** The list now shown: Pages, Events or Albums, or "Page type"/"Event date" once filtered. */
        @JvmStatic
        var currentListType = "Pages"

        @JvmStatic
        fun newInstance(siteId: String?, contentType: String) = ObvaFenContentFragment().apply {
            arguments = Bundle().apply {
                putString("siteId", siteId)
                putString("contentType", contentType)
            }
        }

        /**
         * Loads the site's content for the current list type and [params]: from the start when
         * [isRefresh], the next page when [loadMore]. [source] tells what asked (0 opening, 1
         * scrolling, 2 a filter).
         */
        @JvmStatic
        fun refreshContent(fragment: ObvaFenContentFragment, isRefresh: Boolean, loadMore: Boolean, params: HashMap<String, String?>, source: Int) {
            // Without a view, mBinding may be unset or stale. A pending load blocks opening and
            // scroll loads, while a filter load (source 2) goes ahead.
            if (fragment.view == null || (fragment.loading && source != 2)) return
            if (source == 2) fragment.mBinding.values.visibility = View.GONE
            // Drops the previous search so its answer cannot land after the filtered one.
            if (source == 2) fragment.searchRequest?.let { fragment.disposables.remove(it) }
            // Offline, the error is shown with the current count and nothing is sent.
            if (!AppUtils.isNetworkAvailable()) {
                fragment.showError(Throwable("ERROR_INTERNETCONNECTION"), fragment.contents.size)
                return
            }
            // A refresh starts again from the first page.
            if (isRefresh) fragment.nextPageToken = null
            val request = WeakHashMap<String, Any>()
            request["siteId"] = fragment.siteId
            request["type"] = when (fragment.contentType) {
                "Events" -> "event"
                "Albums" -> "album"
                else -> "page"
            }
            // Filter params are set after siteId and type, so a param with one of those keys
            // replaces it. size and nextPageToken are set after the params, so the params never
            // change them.
            for ((key, value) in params) if (value != null) request[key] = value
            request["size"] = AppPreferences.getListingCount()
            // An empty token asks for the first page. Example: a scroll load sends the saved
            // token, while opening and filter loads send "".
            request["nextPageToken"] = if (loadMore) fragment.nextPageToken.orEmpty() else ""
            // Set before sending and cleared in showPage or showError.
            fragment.loading = true
            fragment.mBinding.loader.visibility = View.VISIBLE
            fragment.disposables.add(fragment.repository.search(AppUtils.mapToJsonString(request))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fragment.showPage(!loadMore, it) }, { fragment.showError(it, fragment.contents.size) })
                .also { fragment.searchRequest = it })
        }
    }

    /** The filter chips: a chip shows its category, or the value chosen in it. */
    class ChipAdapter(private val fragment: ObvaFenContentFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = ArrayList<ContentFilter?>()

        /**
         * Copies the given list, so later changes to contentFilters need another call to show.
         */
        fun updateItems(filters: ArrayList<ContentFilter?>) {
            items.clear()
            items.addAll(filters)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val chip = LayoutInflater.from(parent.context).inflate(R.layout.sf_people_tab_filter_list_layout, parent, false)
            return object : RecyclerView.ViewHolder(chip) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val filter = items[position] ?: return
            val label = holder.itemView.findViewById<TextView>(R.id.labelText)
            // A chosen chip shows its title (the value picked), otherwise its category label.
            label.text = if (filter.selected) filter.title else filter.label
            label.isSelected = filter.selected
            holder.itemView.setOnClickListener { fragment.showFilterValues(filter) }
        }
    }

    /** The type-1 content search and site member requests. */
    class SiteContentRepository : BaseRepository() {
        init {
            // Injection runs before search or members read replyItems.
            AppComponentBuilder().build().inject(this)
        }

        /**
         * The call runs synchronously on the subscribing IO thread. A missing body becomes an
         * IOException, which reaches the subscriber's error handler.
         */
        fun search(requestJson: String): Observable<BaseResponse<ContentPage>> = Observable.fromCallable {
            val response = replyItems.searchContents(requestJson).execute()
            response.body() ?: throw IOException("site contents: ${response.code()} ${response.message()}")
        }

        fun members(requestJson: String): Observable<JsonObject> = Observable.fromCallable {
            // Same as search: a missing body fails the Observable with the code and message.
            val response = replyItems.getMembersList(requestJson).execute()
            response.body() ?: throw IOException("site members: ${response.code()} ${response.message()}")
        }
    }
}
