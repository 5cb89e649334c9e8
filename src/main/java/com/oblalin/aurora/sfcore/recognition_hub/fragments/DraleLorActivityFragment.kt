/*
 * Shows a paged recognition activity feed from RecognitionViewModel in a RecyclerView, loading
 * more on scroll and reloading on swipe-to-refresh. The fragment is the adapter's callback. Cheers
 * go to the view model. Comments open the award detail screen, and its result replaces one list
 * item. Images open a gallery screen. Links containing "topic?term=" open search, and all other
 * links go to a JavaScript function in a WebView that holds an HTML template. The view model's
 * loading flags decide when the placeholder and the refresh spinner show.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.pelrinia.RecognitionViewModel
import app.callbacks.ActivityListAdapter
import app.config2.AppPreferences
import app.context.BaseApplication
import contract.DeviceCredentialContract
import app.databinding2.DraleLorActivityBinding
import app.image.JsResultCallback
import app.image.Response
import app.paging2.LoadMoreListener
import app.navigation.ListFragmentFactory
import app.ui.AppUtils
import app.ui.ExpandableTextHelper
import app.util.CommonUtils
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import kotlinx.coroutines.launch

class DraleLorActivityFragment : BaseFragment(), IActivityListCallback, LinksClickInterface, ImagesClickCallback {
    /**
     * Acts only when the result intent carries "position". It reads the "activityItem" parcelable,
     * using the typed overload from API 33 and a cast before that. It puts the item into
     * peopleList at that index, then reassigns awardsState so its observers redraw the list.
     */
    private val awardDetailCallback = androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
        it.data?.takeIf { it.hasExtra("position") }?.let {
            val updatedData = if (Build.VERSION.SDK_INT >= 33) it.getParcelableExtra("activityItem", ActivityItem::class.java) else it.getParcelableExtra<Parcelable>("activityItem") as? ActivityItem
            if (updatedData != null) {
                viewModel.peopleList[it.getIntExtra("position", DEFAULT_POSITION)] = updatedData
                viewModel.awardsState.value = viewModel.peopleList
            }
        }
    }
    /**
     * Registered in a field initializer, so the launcher exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val awardDetailLauncher = registerForActivityResult(DeviceCredentialContract(), awardDetailCallback)

    companion object {
        /** The award-detail screen's result, as the launcher hands it over. */
        @JvmStatic
        fun onAwardDetailResult(fragment: DraleLorActivityFragment, result: androidx.activity.result.ActivityResult) =
            fragment.awardDetailCallback.onActivityResult(result)

        // Index that getIntExtra falls back to when "position" cannot be read as an Int.
        const val DEFAULT_POSITION = 0
    }

    /**
     * Pager swiping is turned off only when the host is a Home_BaseActivity. Any other host is
     * left as it is.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? Home_BaseActivity)?.disablePagerSwiping()
    }

    /**
     * Lazy, so the view model is built on first access, here inside onCreateView. It is scoped to
     * this fragment.
     */
    val viewModel: RecognitionViewModel by lazy { ViewModelProvider(this, viewModelFactory)[RecognitionViewModel::class.java] }
    lateinit var binding: DraleLorActivityBinding
    lateinit var adapter: ActivityListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DraleLorActivityBinding.inflate(inflater, container, false)
        binding.brandColor = AppPreferences.getBrandColor()

        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.callback = this
        val seeMoreText = BaseApplication.getInstance().resources.getString(R.string.common_see_more)
        val expandableTextHelper: ExpandableTextHelper = ExpandableTextHelper(this, 3, seeMoreText)
        val manager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = manager
        adapter = ActivityListAdapter(this, expandableTextHelper, this)
        binding.recyclerView.adapter = adapter
        binding.viewModel = viewModel
        // Scrolling near the end asks for the next page through refreshFeed with isLoadMore.
        val loadMoreListener = LoadMoreListener(manager) {
            refreshFeed(isLoadMore = true)
        }
        binding.recyclerView.addOnScrollListener(loadMoreListener)
        binding.swipeRefresh.setOnRefreshListener {
            refreshFeed(isRefresh = true)
        }
        // The placeholder shows only on a first load. Opening with an empty list, isFeedLoading
        // true and isRefreshing false makes it VISIBLE. A pull-to-refresh or load-more sets
        // isRefreshing true, which hides the placeholder and turns on the spinner.
        viewModel.isFeedLoading.observe(viewLifecycleOwner) {
            viewModel.placeholderVisibility.set(if (viewModel.peopleList.isEmpty() && viewModel.isFeedLoading.value == true && !viewModel.isRefreshing.get()) View.VISIBLE else View.GONE)
            binding.swipeRefresh.isRefreshing = viewModel.isFeedLoading.value == true && viewModel.isRefreshing.get()
        }
        viewModel.showEmptyState.observe(viewLifecycleOwner) {
            binding.recyclerView.visibility = if (it) View.GONE else View.VISIBLE
        }
        // The first load runs with both flags false, so an empty list shows the placeholder rather
        // than the spinner.
        refreshFeed()
        binding.webView.webViewClient = Response(8)
        // JavaScript must be on for clickedLink's evaluateJavascript call. The template is loaded
        // with the base URL as both its base and its history URL.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadDataWithBaseURL(AppPreferences.getBaseUrl(), AppUtils.getHtmlTemplate(), "text/html", "utf-8", AppPreferences.getBaseUrl())

        return binding.root
    }

    /**
     * Sets isFeedLoading first so the observer above recomputes the placeholder and spinner.
     * isRefreshing is true for both refresh and load-more. loadMentions runs in viewModelScope, so
     * it continues after this view is destroyed.
     */
    fun refreshFeed(isRefresh: Boolean = false, isLoadMore: Boolean = false) { with(viewModel) {
          isFeedLoading.value = true
          isRefreshing.set(isLoadMore || isRefresh)
          placeholderVisibility.set(View.GONE)
          viewModelScope.launch { loadMentions(isLoadMore, isRefresh) }
    }}

    override fun clickedLink(link: String?, position: Int) {
        // Null links are ignored.
        if (link != null) {
            if (link.contains("topic?term=")) {
                // For ".../topic?term=abc" (or a relative "topic?term=abc") the term is the decoded
                // value up to the next "&". Uri.decode keeps a "+" and a stray "%" of a raw label.
                val searchTerm = android.net.Uri.decode(link.substringAfter("topic?term=").substringBefore("&"))
                AppUtils.openSearchDetail(context, searchTerm)
            } else {
                // Escape backslashes and quotes so the link stays inside the JS string literal
                val escapedLink = link.replace("\\", "\\\\").replace("'", "\\'")
                binding.webView.evaluateJavascript(
                    CommonUtils.concatFive("window.simpplrConvertHrefToJson('", escapedLink, "', ' ', '", CommonUtils.regexReplace("/$", AppPreferences.getBaseUrl().replace("(^https?://)".toRegex(), ""), ""), "');"),
                    JsResultCallback(this, 7)
                )
            }
        }
    }

    override fun cheer(activityItem: ActivityItem, isCheer: Boolean) {
        // The item id and the cheer state go to fetchAwardById, which runs in viewModelScope.
        val feedId = activityItem.id
        viewModel.apply { viewModelScope.launch { fetchAwardById(feedId, isCheer = isCheer) } }
    }

    override fun comment(activityItem: ActivityItem) {
        // The detail screen gets the item's position, and the result callback reads a "position"
        // extra to pick which list slot to replace.
        val intent = Intent(requireContext(), PeerAwardDetailActivity::class.java).apply {
            putExtra("peerAwardId", activityItem.id)
            putExtra("position", activityItem.position)
            putExtra("coming_form", "RecognitionActivity")
        }
        awardDetailLauncher.launch(intent)
    }

    override fun commentLikeClick(commentItem: CommentItem, position: Int) {
    }

    /**
     * Started with startActivity rather than the result launcher, so nothing comes back to this
     * fragment. The call is skipped when the fragment has no activity.
     */
    override fun giveRecognition() {
        val intent = Intent(activity, GiveRecognitionActivity::class.java)
        intent.putExtra("isDraleLor", true)
        activity?.startActivity(intent)
    }

    private val pendingComments = mutableMapOf<Any, Any>()
    fun clearViewCache() {
        pendingComments.clear()
    }

    /**
     * pendingComments is emptied when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun showMoreComments() {

    }

    override fun showMoreOptions(commentItem: CommentItem, position: Int) {
    }

    override fun imageClicked(listOfImages: ArrayList<*>, position: Int) {
        // The image list is sent to the gallery as a Gson JSON string under "myjsons", together
        // with the tapped index under "position".
        startActivity(Intent(requireContext(), LanleTecActivity::class.java)
            .putExtra("IS_AWS_IMAGE", true)
            .putExtra("myjsons", Gson().toJson(listOfImages))
            .putExtra("comingFrom", "homeFeed")
            .putExtra("position", position))
    }

    /**
     * A null peopleId is passed on as an empty string.
     */
    override fun openProfileScreen(peopleId: String?) { ListFragmentFactory.openProfile(requireContext(), peopleId ?: "") }
}
