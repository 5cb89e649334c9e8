package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import app.feed2.FeedLoader
import app.pelrinia.RecognitionViewModel
import app.ui.NavigationTab
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import com.simpplr.cb.envestnet.R
import network3.HttpSuccessResponse
import network3.ResponseHolder
import org.json.JSONObject
import posts.SharedPost
import java.util.WeakHashMap
import kotlinx.coroutines.launch

/**
 * App type 1's feed: the posts of the home feed, a site's, a content's or the user's favourites
 * (by its arguments), a page at a time, headed by the write-post row. The feed's events (new
 * posts, votes, favourites, deletions) reach it through its consumers, which change [feedItems]
 * and tell [feedAdapter].
 */
class FeedFragment : BaseFragment(), FeedPostOptionAction, SharedPostSpan.SharedSpanClickInterface,
    ExpandCollapseTextView.LinksClickInterface, FeedAdapter.FeedListener, ImagesClickCallback {

    /** What the host of a reply screen does for it. */
    interface CallBacksForReply {
        fun getFragmentManagerInstance(): FragmentManager

        fun setReplyFragment(fragment: BaseFragment?)

        fun setReplyPostId(postId: String?)
    }

    companion object {
        @JvmField
        val `$stable` = 0

        @JvmStatic
        fun newInstance(
            siteId: String,
            feedOf: String,
            tab: NavigationTab,
            contentId: String,
            searchTerm: String,
            contentType: String
        ): FeedFragment = FeedFragment().apply {
            arguments = Bundle().apply {
                putString("siteIds", siteId)
                putString("feedOf", feedOf)
                putSerializable("feedComingfrom", tab)
                putString("contentId", contentId)
                putString("searchTerm", searchTerm)
                putString("contentType", contentType)
            }
        }

        /** The body with each mentioned person's name made a link to their profile. */
        @JvmStatic
        fun linkifyMentions(body: String?, mentioned: List<AuthoredBy>?): String {
            var text = body ?: ""
            mentioned?.forEach { person ->
                val name = person.name ?: return@forEach
                if (person.id != null) text = text.replace("@$name", "<a href=\"people/${person.id}\">@$name</a>")
            }
            return text
        }

        private const val PAGE_SIZE = 16
    }

    /** The rows shown: the write-post row first, then the posts. */
    @JvmField
    val feedItems = ArrayList<Any>()

    /** The same rows, under the name the post-deletion handling reads. */
    /** The same list, read as posts (every entry is one). */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val feedList: ArrayList<FeedItem2> = feedItems as ArrayList<FeedItem2>

    lateinit var feedAdapter: FeedAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var noDataLayout: View

    @JvmField
    var comingFrom: NavigationTab = NavigationTab.HOME

    val navigationTab: NavigationTab get() = comingFrom

    @JvmField var isLoading = false
    @JvmField var canLoadMore = true
    @JvmField var selectedFeedItem: FeedItem2? = null
    @JvmField var needsRefresh = false
    @JvmField var isContentFlow = false

    /** The prompts the feed shows: the feed turned off, the app review after a post. */
    @JvmField
    val feedActionHelper = FeedActionHelper()

    private var nextPageToken: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sf_feed_fragment, container, false)
        val args = arguments ?: Bundle()
        // A content's tabs name their host with FeedComingFrom, the other screens with NavigationTab.
        comingFrom = when (val from = args.getSerializable("feedComingfrom")) {
            is NavigationTab -> from
            common.FeedComingFrom.CONTENT -> NavigationTab.CONTENT
            else -> NavigationTab.HOME
        }
        isContentFlow = comingFrom == NavigationTab.CONTENT
        feedAdapter = FeedAdapter(this, comingFrom)
        feedAdapter.siteId = args.getString("siteIds")
        noDataLayout = view.findViewById(R.id.feedNoData)
        recyclerView = view.findViewById(R.id.feedList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = feedAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                val manager = list.layoutManager as LinearLayoutManager
                if (dy > 0 && !isLoading && manager.findLastVisibleItemPosition() >= feedItems.size - 1) {
                    isLoading = true
                    loadMore()
                }
            }
        })
        return view
    }

    /** The feed's subscriptions to posts being sent, dropped with the view. */
    private val subscriptions = io.reactivex.disposables.CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A post sent from the composer shows at the top while the server makes it.
        subscriptions.add(
            bus.ButtonClickEventNotifier.getInstance().events
                .filter { it is FeedItem2 }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(FeedEventConsumer(this, 4))
        )
        load(null)
    }

    override fun onDestroyView() {
        subscriptions.clear()
        super.onDestroyView()
    }

    /** Deletes a question that the feed shows, as the question screens do. */
    val questionViewModel: questiondetail.QuestionDetailViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(requireActivity())[questiondetail.QuestionDetailViewModel::class.java]
    }

    /**
     * Drops the rows of the deleted question [id] (a post about it names it as its object) and of
     * its [duplicates]; [refresh] redraws the list.
     */
    fun onQuestionDeleted(id: String, duplicates: List<*>?, refresh: Boolean) {
        val ids = HashSet<String>()
        ids.add(id)
        duplicates?.forEach { (it as? com.oblalin.aurora.commons.model.question.QuestionItem)?.id?.let { dup -> ids.add(dup) } }
        feedItems.removeAll { row -> row is FeedItem2 && (row.objectId in ids || row.id in ids) }
        if (refresh) {
            feedAdapter.d()
        }
    }

    /** Likes or unlikes the post at [position]; the count shows the change at once. */
    fun toggleLike(position: Int) {
        val item = feedItems.getOrNull(position) as? FeedItem2 ?: return
        if (item.isLikeUnlikeApiCallExecuting) return
        val like = !item.isLiked
        item.isLiked = like
        item.likeCount = maxOf(0, item.likeCount + if (like) 1 else -1)
        item.isLikeUnlikeApiCallExecuting = true
        feedAdapter.e(position)
        interact(item, if (like) "like" else "unlike") { done ->
            item.isLikeUnlikeApiCallExecuting = false
            if (!done) {
                // The server kept the old state: so does the row.
                item.isLiked = !like
                item.likeCount = maxOf(0, item.likeCount + if (like) -1 else 1)
                feedAdapter.d()
            }
        }
    }

    /** Sends the like a row has already shown (the nomination row); a refusal puts the row back. */
    override fun feedItemLikeClick(position: Int, itemId: String?, feedPostType: String?, isLiked: Boolean) {
        val item = feedItems.getOrNull(position) as? FeedItem2 ?: return
        interact(item, if (isLiked) "like" else "unlike") { done ->
            if (!done) {
                item.isLiked = !isLiked
                item.likeCount = maxOf(0, item.likeCount + if (isLiked) -1 else 1)
                feedAdapter.d()
            }
        }
    }

    /** The options of the post at [position]: favourite, delete when it is the user's, else report. */
    fun showPostOptions(position: Int) {
        val item = feedItems.getOrNull(position) as? FeedItem2 ?: return
        val own = item.authoredBy?.userId == app.config2.AppPreferences.getSfUserId()
        retrofit2.a_2.j(activity, this, item.isFavorited, position, own, item.moderationResult?.moderationStatus == "reported")
    }

    /** Deletes the user's post at [position] and drops its row. */
    override fun deleteFeed(position: Int) {
        val item = feedItems.getOrNull(position) as? FeedItem2 ?: return
        FeedLoader.getInstance().replyItems?.deleteFeedElement(JSONObject().put("id", item.id).toString())
            ?.enqueue(object : retrofit2.Callback<Any> {
                override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
                    if (!isAdded || !response.isSuccessful) return
                    val index = feedItems.indexOf(item)
                    if (index < 0) return
                    feedItems.removeAt(index)
                    feedAdapter.j(index)
                    updateFeedCount(false)
                }

                override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
                    logging.Logger.logException(t)
                    if (isAdded) showNetworkError()
                }
            })
    }

    /** Asks the reason, then reports the post at [position] with it. */
    override fun reportPost(position: Int) {
        val context = context ?: return
        val reasons = intArrayOf(
            R.string.report_reason_spam, R.string.report_reason_harassment,
            R.string.report_reason_inappropriate, R.string.report_reason_other
        ).map { context.getString(it) }.toTypedArray()
        android.app.AlertDialog.Builder(context)
            .setTitle(R.string.report_pick_reason)
            .setItems(reasons) { _, which ->
                com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReportCallback(feedAdapter, position, 2)
                    .invoke(reasons[which])
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /** Favourites the post at [position], or unfavourites it. */
    override fun favoriteUnFavoriteFeed(position: Int) {
        val item = feedItems.getOrNull(position) as? FeedItem2 ?: return
        val favorite = !item.isFavorited
        item.isFavorited = favorite
        interact(item, if (favorite) "favorite" else "unfavorite") { done -> if (!done) item.isFavorited = !favorite }
    }

    /** Sends [action] on the post; [done] is told whether the server took it. */
    private fun interact(item: FeedItem2, action: String, done: (Boolean) -> Unit) {
        val data = JSONObject().put("feedElementId", item.id).put("action", action).toString()
        app.feed2.FeedInteractionSender.getInstance().fetchData(data, WeakHashMap<String, Any>(), null)
            .observe(viewLifecycleOwner) { answer ->
                done((answer as? ResponseHolder)?.response is HttpSuccessResponse)
            }
    }

    /** Reports the post at [position] for [reason]. */
    fun reportPost(reason: String, position: Int) {
        val item = feedItems.getOrNull(position) as? FeedItem2 ?: return
        val data = JSONObject().put("feedElementId", item.id).put("reason", reason).toString()
        FeedLoader.getInstance().replyItems?.reportFeedElement("reportFeed", data)
            ?.enqueue(object : retrofit2.Callback<com.google.gson.JsonObject> {
                override fun onResponse(
                    call: retrofit2.Call<com.google.gson.JsonObject>,
                    response: retrofit2.Response<com.google.gson.JsonObject>
                ) {
                    val context = context ?: return
                    if (response.isSuccessful) {
                        android.widget.Toast.makeText(context, R.string.feed_reply_reported, android.widget.Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: retrofit2.Call<com.google.gson.JsonObject>, t: Throwable) {
                    logging.Logger.logException(t)
                }
            })
    }

    /**
     * Sends again the post at [position] that failed: its text [body] with its attached files.
     * The row shows as sending, then as the server's post, or failed again.
     */
    fun retryFailedComment(files: List<com.oblalin.aurora.sfcore.model.feed.AttachedFile>?, position: Int, body: String) {
        val item = feedItems.getOrNull(position) as? FeedItem2 ?: return
        val data = JSONObject()
        data.put("textBody", "<p>" + body.replace("\n", "</p><p>") + "</p>")
        val siteId = arguments?.getString("siteIds")
        val contentId = arguments?.getString("contentId")
        if (!contentId.isNullOrEmpty()) {
            data.put("feedElementType", "content").put("subjectId", contentId)
            if (!siteId.isNullOrEmpty()) data.put("siteId", siteId)
        } else if (!siteId.isNullOrEmpty()) {
            data.put("feedElementType", "site").put("subjectId", siteId)
        } else {
            data.put("feedElementType", "news").put("subjectId", "me")
        }
        val fileIds = org.json.JSONArray()
        files?.mapNotNull { it.fileId }?.forEach { fileIds.put(it) }
        if (fileIds.length() > 0) data.put("listOfAttachedFileId", fileIds)
        item.response = "posting"
        feedAdapter.e(position)
        FeedLoader.getInstance().replyItems?.createFeedPost(data.toString())
            ?.enqueue(object : retrofit2.Callback<com.oblalin.aurora.commons.model.base.BaseResponse<FeedItem2>> {
                override fun onResponse(
                    call: retrofit2.Call<com.oblalin.aurora.commons.model.base.BaseResponse<FeedItem2>>,
                    response: retrofit2.Response<com.oblalin.aurora.commons.model.base.BaseResponse<FeedItem2>>
                ) {
                    val saved = response.body()?.result
                    val index = feedItems.indexOf(item)
                    if (index < 0) return
                    if (saved != null) feedItems[index] = saved else item.response = "failed"
                    feedAdapter.e(index)
                }

                override fun onFailure(
                    call: retrofit2.Call<com.oblalin.aurora.commons.model.base.BaseResponse<FeedItem2>>,
                    t: Throwable
                ) {
                    item.response = "failed"
                    val index = feedItems.indexOf(item)
                    if (index >= 0) feedAdapter.e(index)
                }
            })
    }

    /** The next page, when there is one. */
    fun loadMore() {
        val token = nextPageToken
        if (token.isNullOrEmpty() || !canLoadMore) {
            isLoading = false
            return
        }
        load(token)
    }

    private fun load(pageToken: String?) {
        isLoading = true
        val args = arguments ?: Bundle()
        val query = JSONObject()
        query.put("feedOf", args.getString("feedOf") ?: "me")
        query.put("size", PAGE_SIZE)
        args.getString("siteIds")?.takeIf { it.isNotEmpty() }?.let { query.put("siteId", it) }
        args.getString("contentId")?.takeIf { it.isNotEmpty() }?.let { query.put("contentId", it) }
        args.getString("searchTerm")?.takeIf { it.isNotEmpty() }?.let { query.put("term", it) }
        if (comingFrom == NavigationTab.FAVORITE) query.put("filter", "favorites")
        pageToken?.let { query.put("nextPageToken", it) }
        val params = WeakHashMap<String, String>()
        params["data"] = query.toString()
        FeedLoader.getInstance().fetchData("", params, null).observe(viewLifecycleOwner) { answer ->
            isLoading = false
            val response = (answer as? ResponseHolder)?.response as? HttpSuccessResponse
            // A failed page keeps what the feed shows; an empty feed still gets its write-post row.
            if (response == null && feedItems.isNotEmpty()) return@observe
            if (pageToken == null) {
                feedItems.clear()
                feedItems.add(FeedItem2().apply { postType = "writepost" })
            }
            (response?.data as? List<*>)?.filterNotNull()?.let { feedItems.addAll(it) }
            // A nomination's post names its nomination instance (objectId); its card shows once the instance is read.
            for (post in feedItems.filterIsInstance<FeedItem2>().filter { it.subType == "NOMINATION" && it.recognitionNominationItem == null }) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val answer = try {
                        ViewModelProvider(this@FeedFragment, viewModelFactory)[RecognitionViewModel::class.java]
                            .repository.awsEnvService.getNominationDetailForFeedPost(post.objectId)
                    } catch (e: java.io.IOException) {
                        logging.Logger.logException(e)
                        return@launch
                    }
                    if (answer.isSuccessful) {
                        post.recognitionNominationItem = answer.body()
                        val index = feedItems.indexOf(post)
                        if (index >= 0) feedAdapter.e(index)
                    }
                }
            }
            nextPageToken = response?.message
            feedAdapter.d()
            if (feedItems.size <= 1 && isContentFlow) showEmptyMessage() else hideEmptyMessage()
        }
    }

    /** Whether the feed is on screen for the user now. */
    fun isFeedVisible(): Boolean = isAdded && isVisible && userVisibleHint

    /** A new or deleted post changes the count of posts the host shows (the content's tab title). */
    fun updateTotalCount(added: Boolean) = updateFeedCount(added)

    /** A deleted post lowers the content's comment count; a new one raises it once the server has it (FeedEventConsumer's count event), not while it is sent. */
    fun updateFeedCount(added: Boolean) {
        if (added) return
        val event = feed.event.CommentCountEvent()
        event.isDeleted = !added
        event.contentId = arguments?.getString("contentId")
        (app.events.RxEventBus.getInstance().subject as io.reactivex.subjects.PublishSubject<Any?>).onNext(event)
    }

    /** Tracks an action on the content this feed belongs to. */
    fun sendAnalyticsEvent(event: AnalyticsEvent, contentId: String?, contentType: String?) {
        val properties = JSONObject()
        properties.put("content_id", contentId)
        properties.put("content_type", contentType)
        AnalyticsTracker.track(event, properties)
    }

    /** A feed with no posts shows its no-posts view in place of the list. */
    fun showEmptyState() = showEmptyMessage()

    /** Whether a next page is being loaded; the scroll listener starts none meanwhile. */
    fun setLoadingMore(loading: Boolean) {
        isLoading = loading
    }

    /** The feed has no pull-to-refresh: a whole reload counts as a page load. */
    fun setRefreshing(refreshing: Boolean) {
        isLoading = refreshing
    }

    fun showEmptyMessage() {
        recyclerView.visibility = View.GONE
        noDataLayout.visibility = View.VISIBLE
    }

    private fun hideEmptyMessage() {
        recyclerView.visibility = View.VISIBLE
        noDataLayout.visibility = View.GONE
    }

    /** The write row's composer (the composer reads where it came from); in a content's comments it writes a comment on that content. */
    fun openComposer() {
        val intent = Intent(context, WritePostActivity::class.java).putExtra("coming_form", "WritePost")
        if (isContentFlow) intent.putExtra("coming_form", "comments").putExtra("content_id", arguments?.getString("contentId"))
        startActivity(intent)
    }

    /** Opens a post with its replies. */
    fun openPost(item: FeedItem2) {
        val context = context ?: return
        startActivity(
            Intent(context, FeedBaseActivity::class.java)
                .putExtra("feedId", item.id)
                .putExtra("comingFrom", item.id)
                .putExtra("showKeyboard", false)
                .putExtra("site_id", item.siteId)
                .putExtra("originalSiteId", item.siteId)
                .putExtra("comingFromNotification", false)
        )
    }

    /** A post shared in a row's header opens as [openPost] opens a row's own. */
    override fun onSharedPostClick(sharedPost: SharedPost?) {
        val feedId = sharedPost?.feedId ?: return
        openPost(FeedItem2().apply { id = feedId; siteId = sharedPost.siteId })
    }

    /** A link in a row's body opens where it points: a mentioned person's profile, a topic's search, or the link. */
    override fun clickedLink(link: String?, position: Int) {
        val posts = feedItems.filterIsInstance<FeedItem2>()
        app.navigation.ProfileLauncher.openPostLink(context ?: return, link ?: return,
            posts.flatMap { it.listOfMentions.orEmpty() }, posts.flatMap { it.listOfTopics.orEmpty() })
    }

    /** A row's picture opens in the picture viewer, as the recognition screens open theirs. */
    override fun imageClicked(listOfImages: ArrayList<*>, position: Int) {
        startActivity(Intent(requireContext(), com.oblalin.aurora.sfcore.album.view.LanleTecActivity::class.java)
            .putExtra("IS_AWS_IMAGE", true).putExtra("myjsons", com.google.gson.Gson().toJson(listOfImages))
            .putExtra("comingFrom", "homeFeed").putExtra("position", position))
    }

    /** Sends a vote in a post's poll; the counts were already updated on screen. */
    fun updateVote(feedId: String?, answerId: String?) {
        if (feedId == null || answerId == null) return
        val params = WeakHashMap<String, String>()
        params["data"] = JSONObject().put("feedElementId", feedId).put("optionId", answerId).toString()
        FeedLoader.getInstance().replyItems?.postVoteOnPoll(params)?.enqueue(object : retrofit2.Callback<Any> {
            override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {}

            // The vote shows already; a failed one is only logged.
            override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
                logging.Logger.logException(t)
            }
        })
    }
}
