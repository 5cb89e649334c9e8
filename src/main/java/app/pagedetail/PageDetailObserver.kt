/*
 * Routes values from the page detail screen's observed streams into the fragment's state and
 * views, with observerType choosing the one handler each instance runs. The content-detail handler
 * stores the result on the fragment first, and its update helpers then read fragment.result rather
 * than a parameter, so that assignment must come before them. Other handlers open site, category
 * or profile screens, start or stop loading shimmer, inject inline images into the web view, or
 * copy flags onto the fragment. Most handlers reach views through requireView, so they expect the
 * fragment's view to exist when a value arrives.
 */
package app.pagedetail

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.bootstrap.AppHelper
import app.config2.AppPreferences
import app.controllers.WebViewHelper as SimpplrWebViewHelper
import app.ui.AppUtils
import app.ui.ViewUtils
import app.view.InlineImageHelper
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout
import analytics.events.AnalyticsEvent
import app.context.BaseApplication
import content.SentimentSource
import io.reactivex.subjects.PublishSubject
import prefs.PrefsHolder
import theme.ThemeColors
import app.content.ContentType
import app.viewmodel4.LaunchpadSubjects as LocaleSharedPreferences
import app.util.ListUtils
import feed.event.SiteAccessEvent
import image.InlineImageEvent
import mustread.MustReadContent
import sentiment.SentimentFeedback
import posts.SharedPost

/**
 * Observer shared by the page detail LiveData streams; [observerType] selects which stream it handles.
 */
class PageDetailObserver(val fragment: PageDetailFragment, val observerType: Int) : Observer<Any?> {

    /**
     * Casts the incoming value to the type its observerType expects, and a mismatched type throws
     * ClassCastException. The nullable casts pass null through, so each handler decides whether
     * null is ignored or must not occur.
     */
    override fun onChanged(value: Any?) {
        // Types 0 to 10 each map to one handler; any other number, negative ones included, falls
        // to the files handler, whose cast is non-null.
        when (observerType) {
            0 -> handleContentDetailUpdate(value as ContentDetailResult?)
            1 -> handleSentimentUpdate(value as SentimentFeedback?)
            2 -> handleSharedPostUpdate(value as SharedPost?)
            3 -> handleSiteAccessEvent(value as SiteAccessEvent?)
            4 -> handleInlineImageEvent(value as InlineImageEvent?)
            5 -> handleAlbumUpdate(value as ArrayList<*>?)
            6 -> handleProgressUpdate(value as Boolean?)
            7 -> handleMustReadUpdate(value as MustReadContent?)
            8 -> handleBroadcastUpdate(value as Boolean?)
            9 -> handleCounterZeroUpdate(value as Int?)
            10 -> handleInteractionUpdate(value as Boolean?)
            else -> handleFilesUpdate(value as List<*>)
        }
    }

    private fun handleContentDetailUpdate(contentDetail: ContentDetailResult?) {
        // A null result leaves the fragment and its views untouched.
        contentDetail ?: return
        val contentDetails = contentDetail
        // Stored before the helpers below run, because each of them reads fragment.result instead
        // of taking the value as a parameter.
        fragment.result = contentDetails

        // A result with no site counts as not broadcast.
        fragment.siteIsBroadcast = contentDetails.site?.isBroadcast ?: false
        fragment.albumAdapter?.albumTitle = contentDetails.authoredBy?.peopleId
        fragment.viewModel.fetch_Like_Unlike.m(java.lang.Boolean.FALSE)

        // logPageView runs last and clears the pending URL after reporting it, so the URL is
        // reported for this result only.
        updateLikeUI()
        updateLikeCount()
        updateShareVisibility()
        updateSentimentVisibility()
        updateFavoriteStatus()
        updateTranslationUI()
        updateTabletUI()
        logPageView(contentDetails)
    }

    private fun updateLikeUI() {
        val likeImageView = fragment.requireView().findViewById<SimpplrImageView>(R.id.likeImageView)
        // Clears the previous image before one of the two drawables is applied; the tag strings
        // record which state the view is in.
        likeImageView.setImageResource(0)

        if (fragment.result.isLiked) {
            AppUtils.tintLikedIcon(fragment.context)
            likeImageView.setImageDrawable(ListUtils.getDrawable(fragment.requireContext(), R.drawable.content_liked))
            likeImageView.setTag("likedAdded")
        } else {
            // In the empty state both the image and its container are tagged "likedempty", while
            // the liked state tags only the image.
            AppUtils.tintBlackDrawable(R.drawable.content_like, fragment.context)
            fragment.requireView().findViewById<SimpplrImageView>(R.id.likeImageView).tag = "likedempty"
            fragment.requireView().findViewById<LinearLayout>(R.id.linearLayoutLike).tag = "likedempty"
            fragment.requireView().findViewById<SimpplrImageView>(R.id.likeImageView).setImageDrawable(ListUtils.getDrawable(fragment.requireContext(), R.drawable.content_like))
        }
    }

    private fun updateLikeCount() {
        val likeCount = fragment.result.likeCount
        val likeCountView = fragment.requireView().findViewById<CustomTextView_Regular>(R.id.likeCount)

        // A count of 3 shows "3", makes the view visible and builds the accessibility label from
        // it; 0 or less still sets the text but hides the view and clears the label.
        if (likeCount > 0) {
            likeCountView.text = "" + fragment.result.likeCount
            likeCountView.setVisibility(View.VISIBLE)
            fragment.requireView()
                .findViewById<CustomTextView_Regular>(R.id.likeCount)
                .contentDescription = fragment.requireContext()
                .getString(R.string.accessibility_like_count, "" + fragment.result.likeCount)
        } else {
            likeCountView.text = "" + fragment.result.likeCount
            likeCountView.visibility = View.GONE
            fragment.requireView().findViewById<CustomTextView_Regular>(R.id.likeCount).contentDescription = ""
        }
    }

    private fun updateShareVisibility() {
        val shareLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.rlSharePost)
        // Visibility depends only on AppUtils.shouldShowTimelineAction, not on the content result.
        if (AppUtils.shouldShowTimelineAction()) {
            shareLayout.visibility = View.VISIBLE
        } else {
            shareLayout.visibility = View.GONE
        }
    }

    private fun updateSentimentVisibility() {
        val feedMode = AppPreferences.getFeedMode()

        // Timeline mode, matched case-insensitively, always hides comments, whatever the content's
        // feed flags say.
        if (feedMode.equals("timeline", ignoreCase = true)) {
            val commentsLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.commentsLayout)
            ViewUtils.hideView(commentsLayout)
        } else if (fragment.result.feedEnabled && AppPreferences.isFeedOn()
            || fragment.result.isQuestionAnswerEnabled
        ) {
            val commentCount = fragment.result.postCount
            val questionCount = fragment.result.questionCount
            // The shown count adds posts and questions, so 4 posts and 2 questions give 6.
            fragment.updateCommentCount(commentCount + questionCount)
        } else {
            val commentsLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.commentsLayout)
            ViewUtils.hideView(commentsLayout)
        }
    }

    private fun updateFavoriteStatus() {
        val isFavorited = fragment.result.isFavorited
        val favoriteImage = fragment.requireView().findViewById<SimpplrImageView>(R.id.favriouiteImage)

        // The tag "enabled" or "disabled" records the favorite state on the view alongside the
        // chosen background.
        if (isFavorited) {
            favoriteImage.tag = "enabled"
            favoriteImage.setBackgroundResource(R.drawable.favouritesselected_detail)
        } else {
            favoriteImage.tag = "disabled"
            AppUtils.tintBlackDrawable(R.drawable.favourites_detail, fragment.context)
            favoriteImage.setBackgroundResource(R.drawable.favourites_detail)
        }
    }

    private fun updateTranslationUI() {
        // Body and title are first stored under "defaultKey"; the language branch below copies
        // them under the content's language code, so both maps then hold the original text under
        // both keys.
        fragment.requestMap.put("defaultKey", fragment.result.body)

        val stateMap = fragment.stateMap

        stateMap.put("defaultKey", fragment.result.title)
        fragment.userLanguage = LocaleSharedPreferences(fragment.requireContext()).savedLocale

        // Keep only the language part of a locale such as "en_US"
        if (fragment.userLanguage.contains("_")) {
            // For "en_US", indexOf returns 2 and substring(0, 2) yields "en"; only the first
            // underscore counts, so "zh_Hant_TW" also becomes "zh".
            val index = fragment.userLanguage.indexOf("_")
            fragment.userLanguage = fragment.userLanguage.substring(0, index)
        }

        // Publishes the page's content id and PAGE type to the helper's PublishSubject;
        // getInstance must return non-null, and only subscribers present at this moment receive
        // the value.
        val simpplrWebViewHelper = SimpplrWebViewHelper.getInstance()
        val sentimentSource = SentimentSource()
        sentimentSource.contentId = fragment.result.contentId
        sentimentSource.contentType = ContentType.PAGE
        (simpplrWebViewHelper!!.value as PublishSubject<Any>).onNext(sentimentSource)

        // With no content language, the translate bar is hidden and selectedLanguage keeps its
        // earlier value.
        if (AppUtils.isNonEmpty(fragment.result.language)) {
            fragment.selectedLanguage = fragment.result.language

            // The non-null assertions hold because "defaultKey" was put into both maps earlier in
            // this method.
            stateMap.put(fragment.result.language, stateMap["defaultKey"]!!)
            fragment.requestMap.put(fragment.result.language, fragment.requestMap["defaultKey"]!!)

            // True only when the content language differs from the user's, ignoring case, and a
            // non-empty display name resolves for it; user "en" with content "fr" gives true,
            // content "EN" gives false.
            fragment.isRefreshing = !fragment.userLanguage.equals(fragment.result.language, ignoreCase = true) &&
                    AppUtils.isNonEmpty(AppHelper.getLanguageName(fragment.requireContext(), fragment.selectedLanguage.orEmpty()))

            // The prompt also needs the automatedTranslationEnabled preference, which counts as
            // false when unset.
            val isPopUpEnabled = PrefsHolder.sharedPreferences.getBoolean("automatedTranslationEnabled", false)

            if (fragment.isRefreshing && isPopUpEnabled) {
                val translationLayout = fragment.requireView().findViewById<LinearLayout>(R.id.layoutTranslateView)
                ViewUtils.showView(translationLayout)
                val translateLang = AppHelper.getLanguageName(fragment.requireContext(), fragment.selectedLanguage.orEmpty())

                // Listener type 1 handles the translate button; its label and theme color are
                // reset each time a result arrives.
                fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslateButton).setOnClickListener(PageDetailClickListener(fragment, 1))
                fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslateButton).setText(R.string.translate)
                fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslateButton).setTextColor(ThemeColors.getPrimaryColor())
                // The label names the content's language by the display name resolved above.
                fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslate).text = fragment.getString(R.string.published_in_language, translateLang)
            } else {
                val translationLayout = fragment.requireView().findViewById<LinearLayout>(R.id.layoutTranslateView)
                ViewUtils.hideView(translationLayout)
            }
        } else {
            // This branch reaches the same translate layout through the view binding rather than
            // findViewById.
            val translationLayout = fragment.binding.pageDetailLayout.contentBody.layoutTranslateView
            ViewUtils.hideView(translationLayout)
        }
    }

    private fun updateTabletUI() {
        // Only wide-screen tablets get the 1dp padding and bordered background on the top layout;
        // other devices keep whatever the layout already has.
        if (AppUtils.isTablet() && AppUtils.isWideScreen(fragment.context)) {
            val padding4 = AppUtils.dipToPx(1f)
            fragment.binding.pageDetailLayout.topLayout.setPadding(padding4, padding4, padding4, padding4)
            fragment.binding.pageDetailLayout.topLayout.setBackgroundResource(R.drawable.toplayoutborder)
        }
    }

    private fun logPageView(contentDetails: ContentDetailResult) {
        // isSubmissionOpen on the view model acts as a once-only guard: the first result fires the
        // contentView event and sets it, and later results skip that event while the view model
        // keeps the flag.
        if (!fragment.viewModel.isSubmissionOpen) {
            fragment.viewModel.isSubmissionOpen = true
            fragment.trackContentEvent(AnalyticsEvent.contentView, true)
        }

        (fragment.lazyHelper.value as analytics4.AnalyticsViewModel).trackContentView(
            BaseApplication.getInstance().pendingUrl ?: "",
            contentDetails.site?.siteId ?: "",
            contentDetails.contentId ?: "",
            contentDetails.getType() ?: "",
            contentDetails.contentSubType ?: ""
        )
        // Cleared after trackContentView, which runs for every result, so a later result reports
        // an empty URL unless one is set again first.
        BaseApplication.getInstance().pendingUrl = null
    }

    private fun handleSentimentUpdate(value: SentimentFeedback?) {
        // Nothing is submitted when the arguments lack contentId; requireArguments itself throws
        // if the fragment has no arguments.
        val contentId = fragment.requireArguments().getString("contentId")

        contentId?.let {
            if (fragment.progressDialog != null) {
                fragment.progressDialog!!.show()
            }
            // The progress dialog is shown only if one exists, and the sentiment value must be
            // non-null once a content id is present.
            fragment.viewModel.submitSentiment(it, value!!)
        }
    }

    private fun handleSharedPostUpdate(value: SharedPost?) {
        value ?: return
        // Kinds other than category, site and people are ignored.
        when (value.kind) {
            "category" -> {
                // A category needs both a non-empty id and a non-empty name before its screen
                // opens.
                if (AppUtils.isNonEmpty(value.categoryId)) {
                    val categoryName = value.categoryName
                    if (AppUtils.isNonEmpty(categoryName)) {
                        val eventDetailsFragment = Sites_DashBoard_Pages_PageDetail_Activity.newInstance(value.categoryId, categoryName, value.title)
                        val activity = fragment.activity

                        // The category screen is added into container_layout and kept on the back
                        // stack as "eventDetail"; if the fragment has no activity, nothing
                        // happens.
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                            fragmentTransaction.add(R.id.container_layout, eventDetailsFragment)
                            fragmentTransaction.addToBackStack("eventDetail")
                            fragmentTransaction.commit()
                        }
                    }
                }
            }

            "site" -> {
                // Ids that pass the feed-id check open the site as a chatter group with landTo,
                // and all others pass siteId with flags marking it not featured and not requested.
                if (AppUtils.isSalesforceFeedId(value.siteId)) {
                    fragment.context?.startActivity(
                        Intent(fragment.context, SiteDetailBase_Activity::class.java)
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("chatterGroupId", value.siteId)
                            .putExtra("title", value.title)
                            .putExtra("landTo", "0")
                            .putExtra("comingFromLink", true)
                    )
                } else {
                    fragment.context?.startActivity(
                        Intent(fragment.context, SiteDetailBase_Activity::class.java)
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("siteId", value.siteId)
                            .putExtra("title", value.title)
                            .putExtra("categoryName", "")
                            .putExtra("siteId", value.siteId)
                            .putExtra("isAccessRequested", false)
                            .putExtra("isFeatured", false)
                            .putExtra("comingFromLink", true)
                    )
                }
            }

            "people" -> {
                val userId = value.peopleId

                // A case-insensitive match with the stored user id opens the self profile, which
                // is sent without a peopleId.
                if (userId.equals(AppPreferences.getSfUserId(), ignoreCase = true)) {
                    fragment.context?.startActivity(
                        Intent(fragment.context, DetailActivity_All::class.java)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "SelfProfile")
                    )
                } else {
                    fragment.context?.startActivity(
                        Intent(fragment.context, DetailActivity_All::class.java)
                            .putExtra("peopleId", userId)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "OtherProfile")
                    )
                }
            }
        }
    }

    private fun handleSiteAccessEvent(value: SiteAccessEvent?) {
        if (fragment.context != null) {
            // Both branches return when the network is unavailable, so an offline event never
            // navigates, attached or not.
            if (!AppUtils.isNetworkAvailable())
                return
        } else if (!AppUtils.isNetworkAvailable())
            return

        // The event must be non-null here, and the same feed-id check as for shared posts selects
        // the extras.
        if (AppUtils.isSalesforceFeedId(value!!.siteId)) {
            fragment.requireContext().startActivity(
                Intent(fragment.context, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest")
                    .putExtra("chatterGroupId", value.siteId)
                    .putExtra("title", value.title)
                    .putExtra("landTo", 0)
                    .putExtra("comingFromLink", true)
            )
        } else {
            fragment.requireContext().startActivity(
                Intent(fragment.context, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest")
                    .putExtra("siteId", value.siteId)
                    .putExtra("title", value.title)
                    .putExtra("categoryName", "")
                    .putExtra("siteId", value.siteId)
                    .putExtra("isAccessRequested", false)
                    .putExtra("isFeatured", false)
                    .putExtra("comingFromLink", true)
            )
        }

        // Finishes the hosting activity after starting the site screen, so going back from that
        // screen does not return to this page.
        fragment.requireActivity().finish()
    }

    private fun handleInlineImageEvent(value: InlineImageEvent?) {
        // The event, its inlineImage, its imageData and the built script must all be non-null;
        // only then is keepWebViewAlive set and the script run, with its result ignored.
        value?.let { imageEvent ->
            imageEvent.inlineImage?.let { inlineImage ->
                imageEvent.imageData?.let { imageData ->
                    InlineImageHelper.buildImageScript(inlineImage, imageData)
                }?.let { script ->
                    fragment.keepWebViewAlive = true
                    fragment.requireView().findViewById<AdvancedWebView>(R.id.webView).evaluateJavascript(script) { }
                }
            }
        }
    }

    private fun handleAlbumUpdate(value: ArrayList<*>?) {
        // viewLifecycleOwner throws if the fragment currently has no view.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle

        // The album list is applied only while the view lifecycle is at least STARTED. Updates that
        // arrive in any other state are not applied here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            fragment.albumAdapter?.updateAlbumList(value as ArrayList<Any>)
        }
    }

    private fun handleProgressUpdate(isSubmitted: Boolean?) {
        // true starts shimmer on both the content and album skeletons and false stops both; the
        // value must be non-null.
        if (isSubmitted!!) {
            fragment.requireView().findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout).startShimmer()
            fragment.requireView().findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayoutAlbum).startShimmer()
        } else {
            fragment.requireView().findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout).stopShimmer();
            fragment.requireView().findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayoutAlbum).stopShimmer();
        }
    }

    private fun handleMustReadUpdate(value: MustReadContent?) {
        // Both the must-read content and seeMoreHelper must be non-null before the HTML is set on
        // the top description.
        val htmlText = value!!.html()

        fragment.seeMoreHelper!!.setHtmlText(fragment.requireView().findViewById<CustomTextView_Regular>(R.id.mustReadTopDescription), htmlText);
    }

    private fun handleBroadcastUpdate(value: Boolean?) {
        val siteIsBroadcast = value

        // Overwrites the flag the content-detail handler sets, so whichever of the two streams
        // delivers last decides the value.
        fragment.siteIsBroadcast = siteIsBroadcast!!
    }

    private fun handleCounterZeroUpdate(value: Int?) {
        val counterZero = value

        // Captions show only for a count of exactly 0; null or any other count, such as 3, turns
        // them off.
        if (!(counterZero != null && counterZero == 0)) {
            fragment.albumAdapter?.showCaptions = false
        } else {
            fragment.albumAdapter?.showCaptions = true
        }
    }

    private fun handleInteractionUpdate(value: Boolean?) {
        // The value must be non-null; it replaces canInteract on the fragment directly.
        val canInteract = value!!

        fragment.canInteract = canInteract
    }

    private fun handleFilesUpdate(value: List<*>) {
        val fileItems = value

        // Only a non-empty list refreshes the adapter, and the list itself is not handed over, so
        // the adapter must already hold its data; an empty list leaves the shown items as they
        // were.
        if (fileItems.size > 0) {
            fragment.filesRecyclerViewAdapter.notifyDataSetChanged()
        }
    }
}
