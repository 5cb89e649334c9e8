/*
 * Loads the feed in pages of 16 from getFeed, keeps every loaded post in feedList and copies that
 * whole list into the adapter after each response. A refresh (first load, pull to refresh or a
 * retried post) starts from an empty list. Scrolling down to the last post asks for the next page
 * with the token the previous response returned. The loading flag lets only one request run at a
 * time, and an empty list swaps the recycler view for the empty message.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.awards.filter.FeedAdapter
import app.devicetoken.ContentSource
import app.repository.BaseApiRepository
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import kotlinx.coroutines.launch

/**
 * App type 2's feed: the posts of the home feed, a site, a content, the user's favourites or a
 * search (by its arguments), a page at a time, with pull to refresh. A reply screen opened over
 * it talks to its host activity through [CallBacksForReply].
 */
class FeedFragment : BaseFragment() {

    /** What the host of a reply screen does for it. */
    interface CallBacksForReply {
        fun getFragmentManagerInstance(): FragmentManager

        fun setReplyFragment(fragment: BaseFragment?)

        fun setReplyPostId(postId: String?)
    }

    companion object {
        /**
         * Every argument is stored even when empty; loadFeed drops an empty siteId, contentId or
         * searchTerm, so an empty string means no such filter.
         */
        @JvmStatic
        fun newInstance(
            siteId: String,
            feedOf: String,
            source: ContentSource,
            contentId: String,
            searchTerm: String,
            contentType: String
        ): FeedFragment = FeedFragment().apply {
            arguments = Bundle().apply {
                putString("siteId", siteId)
                putString("feedOf", feedOf)
                putSerializable("contentSource", source)
                putString("contentId", contentId)
                putString("searchTerm", searchTerm)
                putString("contentType", contentType)
            }
        }

        private const val PAGE_SIZE = 16
    }

    @JvmField
    var contentSource: ContentSource = ContentSource.HOME

    /** The posts shown, in order. */
    @JvmField val feedList = ArrayList<Any>()

    lateinit var feedAdapter: FeedAdapter

    private var recyclerView: RecyclerView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var emptyView: TextView? = null
    /**
     * Null or empty means there is no further page; each response replaces it, and a failed
     * request sets it to null.
     */
    private var nextPageToken: String? = null
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zeus_feed_fragment, container, false)
        // A missing argument, or one that is not a ContentSource, falls back to HOME.
        contentSource = arguments?.getSerializable("contentSource") as? ContentSource ?: ContentSource.HOME
        // The adapter receives the enum's ordinal, so reordering ContentSource changes the number
        // it gets.
        feedAdapter = FeedAdapter(contentSource.ordinal, view.findViewById<ObservableWebView>(R.id.scriptWebView))
        emptyView = view.findViewById(R.id.emptyView)
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).apply {
            setOnRefreshListener { loadFeed(true) }
        }
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = feedAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                    // The next page is asked for once the last post shows.
                    val manager = list.layoutManager as LinearLayoutManager
                    // Example: with 16 posts the last index is 15, so showing position 15 while
                    // scrolling down calls loadFeed(false). This fires on every such scroll event,
                    // and the loading flag and the token check turn the extra calls away.
                    if (dy > 0 && manager.findLastVisibleItemPosition() >= feedList.size - 1) loadFeed(false)
                }
            })
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFeed(true)
    }

    /** Loads the first page ([refresh]) or the next one, when there is one and none is loading. */
    fun loadFeed(refresh: Boolean) {
        // A refresh runs whenever nothing is loading; a next-page call also needs a token, so
        // after the last page or a failed request, paging stops until a refresh.
        if (loading || (!refresh && nextPageToken.isNullOrEmpty())) return
        loading = true
        val args = arguments ?: Bundle()
        val params = HashMap<String, Any>()
        params["feedOf"] = args.getString("feedOf") ?: "me"
        // For example, HOME is sent as the source home.
        params["source"] = contentSource.name.lowercase()
        args.getString("siteId")?.takeIf { it.isNotEmpty() }?.let { params["siteId"] = it }
        args.getString("contentId")?.takeIf { it.isNotEmpty() }?.let { params["contentId"] = it }
        args.getString("searchTerm")?.takeIf { it.isNotEmpty() }?.let { params["term"] = it }
        params["size"] = PAGE_SIZE
        if (!refresh) nextPageToken?.let { params["nextPageToken"] = it }
        viewLifecycleOwner.lifecycleScope.launch {
            // An unsuccessful response, a missing body and a thrown exception all give a null
            // page.
            val page = try {
                val response = BaseApiRepository().restService().getFeed(params)
                if (response.isSuccessful) response.body()?.result else null
            } catch (e: Exception) {
                null
            }
            loading = false
            swipeRefresh?.isRefreshing = false
            // The list is cleared even when page is null, so a failed refresh empties the list and
            // shows the empty message.
            if (refresh) feedList.clear()
            page?.listOfItems?.let { feedList.addAll(it) }
            nextPageToken = page?.nextPageToken
            feedAdapter.items.clear()
            feedAdapter.items.addAll(feedList)
            feedAdapter.notifyDataSetChanged()
            if (feedList.isEmpty()) showEmptyView() else hideEmptyView()
        }
    }

    /** Sends again a post that failed: its text [body] with its attached [files]; the feed is then loaded again. */
    fun retryFailedComment(files: List<com.oblalin.aurora.zeus.model.feed.AttachedFileItem>?, position: Int, body: String) {
        val data = org.json.JSONObject()
        // Each line of the text becomes a paragraph: a body of a, newline, b is sent as
        // <p>a</p><p>b</p>.
        data.put("textBody", "<p>" + body.replace("\n", "</p><p>") + "</p>")
        val siteId = arguments?.getString("siteId")
        // A non-empty siteId makes this a site post with that site as its subject; otherwise it is
        // sent with type news and subject me.
        if (!siteId.isNullOrEmpty()) data.put("feedElementType", "site").put("subjectId", siteId)
        else data.put("feedElementType", "news").put("subjectId", "me")
        val fileIds = org.json.JSONArray()
        files?.mapNotNull { it.fileId }?.forEach { fileIds.put(it) }
        if (fileIds.length() > 0) data.put("listOfAttachedFileId", fileIds)
        // The feed reloads from the first page on each value the returned LiveData emits, because
        // the observer ignores the value itself.
        viewmodel.ComposerRepository().createPost(data.toString(), mapOf("position" to position))
            .observe(viewLifecycleOwner) { loadFeed(true) }
    }

    /** Shows the no-posts message in place of the list. */
    fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }
}
