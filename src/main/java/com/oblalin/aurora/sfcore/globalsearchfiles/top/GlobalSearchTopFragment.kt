/*
 * Shows the top search results passed in through arguments, with an optional related-links list, a
 * brand-coloured badge and per-type navigation on click. onCreateView seeds GlobalSearchViewModel
 * from the arguments and binds the layout to both the view model and this fragment as its click
 * listener, so rows and clicks flow through data binding. Pull to refresh reruns the search with
 * the view model's current term. onItemClick picks a destination by substring tests on subType,
 * and the first match wins; the shared openDetail and openSearchDetail build the intents for
 * several of those branches.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.top

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsLogger
import app.context.BaseApplication
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopData
import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopResponse
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.config2.AppPreferences
import app.databinding2.GlobalSearchTopBinding
import links.AppHelpers
import network2.AnalyticsTag
import app.globalsearch2.GlobalSearchViewModel
import app.ui.AppUtils
import app.ui.DialogHelper
import app.controllers.WebViewHelper

class GlobalSearchTopFragment : BaseFragment(), IRecyclerViewClickListener<TopData> {
    lateinit var mBinding: GlobalSearchTopBinding

    /**
     * Created on the first link click and reused for later ones.
     */
    var webViewHelper: WebViewHelper? = null

    /**
     * Lazily created and scoped to this fragment.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[GlobalSearchViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_global_search_top, container, false)
        mBinding.viewModel = viewModel
        mBinding.clickListener = this
        // The view lifecycle lets LiveData bound in the layout stop updating once the view is
        // destroyed.
        mBinding.lifecycleOwner = viewLifecycleOwner
        val appHelpers = AppHelpers(this, 0)
        mBinding.rvRelatedLinks.adapter = appHelpers

        // Unlike the question fragment, missing arguments are not caught here and crash view
        // creation.
        val arguments = requireArguments()
        val topResponse = arguments.getParcelable<TopResponse?>("top_result")
        val searchString:String = arguments.getString("search_string") ?: ""
        val hasLinks:Boolean = arguments.getBoolean("has_links")
        if (hasLinks) {
            // Tied to the fragment's lifecycleScope rather than the view's, so the links load once
            // the fragment is at least created.
            lifecycleScope.launchWhenCreated {
                appHelpers.loadLinks(this@GlobalSearchTopFragment)
            }
        }
        // Without a top response, the view model still gets the term, but with an empty token, an
        // empty suggestion and an empty list. A response whose listOfItems is null is seeded with
        // an empty list.
        if (topResponse != null) {
            viewModel.onSearchResults(topResponse.nextPageToken, searchString, topResponse.suggestedTerm, topResponse.listOfItems ?: ArrayList())
        }else{
            viewModel.onSearchResults("", searchString, "", ArrayList())
        }


        mBinding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.search(viewModel.searchTerm, true)
        }

        // The stroke width is used as pixels directly, while the corner radius is converted to a
        // float.
        val cornerRadius = AppUtils.dpToPixels(4f)
        val strokeWidth = AppUtils.dpToPixels(1f)

        val bg = GradientDrawable()
        bg.setColor(Color.TRANSPARENT) // Set transparent fill
        bg.setStroke(strokeWidth, AppPreferences.getBrandColor())
        bg.shape = GradientDrawable.RECTANGLE
        bg.cornerRadius = cornerRadius.toFloat()

        mBinding.badgeText.background = bg
        mBinding.badgeText.setTextColor(AppPreferences.getBrandColor())


        // This only ever shows the badge: it stays at its layout visibility until a non-empty list
        // arrives and is not hidden again afterwards.
        viewModel.searchState.observe(viewLifecycleOwner) {state ->
            state?.results?.let { list ->
                if (list.count()>0){
                    mBinding.badgeText.visibility = View.VISIBLE
                    mBinding.badgeText.text = "Top"
                }

            }
        }

        return mBinding.root
    }


    /**
     * The tests are case-sensitive substring checks in this order. For example, a subType of
     * "user_site" takes the user branch, "link" matches nothing, and an unmatched subType does
     * nothing.
     */
    override fun onItemClick(item: TopData?) {
        val topData = item as TopData
        when {
            topData.subType?.contains("user") == true -> {
                // A null peopleId becomes "" before being compared with the current user's id.
                // That id is kept in AppPreferences.
                val peopleId = topData.peopleId ?: ""
                val detailIntent = Intent(activity, DetailActivity_All::class.java)
                detailIntent.putExtra("comingFrom", "contentFeed")
                // This is an exact match. Only a peopleId equal to the current user's id opens
                // the self profile.
                if (peopleId == AppPreferences.getPeopleId()){
                    detailIntent.putExtra("contentType", "SelfProfile")
                }else {
                    detailIntent.putExtra("peopleId", peopleId)
                    detailIntent.putExtra("contentType", "OtherProfile")
                }
                startActivity(detailIntent)
            }

            topData.subType?.contains("Link") == true -> {
                val url = topData.url ?: ""
                val title = topData.title ?: ""
                // A null or blank result means the click does nothing and shows no message.
                val fixURLPrefix = AppUtils.ensureUrlScheme(url)
                if (fixURLPrefix != null) {
                    if (fixURLPrefix.isBlank().not())
                        try {
                            // Made at the first link opened (a web view that converts links), as the home's links tile does.
                            if (webViewHelper == null) webViewHelper = WebViewHelper(2)
                            // Without a context, no link is opened, yet the analytics event below
                            // is still logged.
                            val contextRef = getContext()
                            if (contextRef != null)
                                webViewHelper?.convertLinkToJson(contextRef, fixURLPrefix)

                            AnalyticsLogger.logLaunchpad("link", title)
                        }
                        catch (ex: Exception) {
                            // Any exception from the web view helper or the analytics call ends
                            // here and shows the generic error dialog.
                            DialogHelper.getInstance()
                                .showGenericErrorDialog(activity, getString(R.string.link_unable_to_open))
                        }
                }
            }

            // Sends only siteId, or "" when it is null, plus the source tag. Every other extra is
            // an empty string.
            topData.subType?.contains("site") == true -> { startActivity(
                Intent(activity, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest")
                    .putExtra("categoryId", "")
                    .putExtra("categoryName", "")
                    .putExtra("siteId", topData.siteId ?: "")
                    .putExtra("title", "")
                    .putExtra("isAccessRequested", "")
                    .putExtra("isFeatured", "")
                    .putExtra("site_source", "search_global")
            )
            }

            topData.subType?.contains("Page") == true -> {
                openDetail(topData.contentId, topData.title, "PageDetail")
            }

            topData.subType?.contains("Album") == true -> {
                openDetail(topData.contentId, topData.title, "AlbumDetail")
            }

            topData.subType?.contains("event") == true -> {
                openDetail(topData.contentId, topData.title, "EventDetail")
            }

            topData.subType?.contains("BlogPost") == true ||
            topData.subType?.contains("blog_post") == true ||
            topData.subType?.contains("Blog") == true -> {
                openDetail(topData.contentId, topData.title, "BlogDetail")
            }

            topData.subType?.contains("native_video") == true -> {
                // The raw subType is passed as the "context" extra and contentId as the file id.
                startActivity(Intent(activity, DetailActivity_All::class.java)
                    .putExtra("contentType", "FileDetail")
                        .putExtra("context", topData.subType)
                    .putExtra("fileid", topData.contentId)
                    .putExtra("screenName", "search_global")
                )
            }

            topData.subType?.contains("SuggestedTerm") == true -> {
                // Falls back to the view model's current term when the item carries no suggested
                // term.
                openSearchDetail(topData.suggestedTem ?: viewModel.searchTerm)
            }
            topData.subType?.contains("Question") == true -> {
                val id = topData.id
                val title = topData.title
                val siteId = topData.siteId
                val askedVia = topData.titleAndDesignation

                // Nothing happens when the fragment is detached. Unlike the question fragment, the
                // detail screen's result is not awaited.
                getActivity()?.let {
                    val intent = AnalyticsTag.createDetailIntent(it, id, "globalSearch", siteId)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Finishes the hosting activity after starting the new search screen, so back does not return
     * here. requireActivity() throws if the fragment is detached.
     */
    fun openSearchDetail(suggestedTerm:String) {
        val context = requireActivity()
        context.startActivity(Intent(requireActivity(), SearchDetailBase_Activity::class.java)
            .putExtra("contentType", "SeachDetail")
            .putExtra("searchString", suggestedTerm))
        context.finish()
    }

    private fun openDetail(contentId: String?, title: String?, contentType:String) {
        // Sets this app-wide value before every detail launch made through this helper.
        BaseApplication.instance.pendingUrl = "globalSearch"
        val intent = Intent(activity, DetailActivity_All::class.java)
            .putExtra("contentType", contentType)
            .putExtra("showApprovreject", false)
            .putExtra("title", title)
            .putExtra("contentId", contentId)
            .putExtra("screenName", "search_global")
        // Only album details get an extra, an empty mediaId.
        if (contentType == "AlbumDetail") {
            intent.putExtra("mediaId", "")
        }
        startActivity(intent)
    }
}
