/*
 * Reacts to LiveData values for the page detail fragment, with the constructor's eventType
 * deciding which value each instance expects and how it is cast. Type 0 handles a loaded content
 * detail. It stores the result on the fragment, redraws the like, comment, favourite and translate
 * controls, and (re)subscribes the fragment to several app-wide event streams through
 * PageDetailObserver instances. The other types each update one narrow piece of state, such as
 * shimmer, approval, broadcast flag, or adapter refreshes, or start navigation for a shared link.
 * Most work reads and writes fields on the fragment, so the fragment must have its views and
 * adapters in place before values arrive.
 */
package app.files

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity
import com.oblalin.aurora.zeus.views.SimpplrImageView
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout

import app.bus.RxBus

import app.bootstrap.AppBootstrap
import app.bootstrap.AppHelper

import app.core.AnimationUpdateHelper
import app.core.ConnectionFailureForwarder

import app.context.BaseApplication
import app.content.ContentType
import app.devicetoken.MyUtility as SimpplrUtils
import app.eventdetail.support.CallbackLambda
import app.eventdetail.support.IndexedConsumer
import app.events3.TextToggleTarget
import app.tracking.ActionSubjectHolder
import app.ui.ViewUtils

import app.share.ShareHolder
import app.viewmodel4.LaunchpadSubjects as LocaleSharedPreferences
import app.follow.FollowHolder
import app.reactions.ReactionHolder
import app.contentevents.ContentSubjectHolder
import app.prefs.PrefsHolder
import theme.ThemeColors
import app.drawables.ListUtils
import posts.SharedPost
import analytics.events.AnalyticsEvent as ApiResponse

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

// Observes the page detail screen's data; eventType selects which value this instance handles.
class PageDetailChangeObserver(private val fragment: PageDetailFragment, private val eventType: Int) :
    Observer<Any?> {

    /**
     * One composite reused across loads. clear() disposes its contents but leaves it usable, so
     * each new load can refill it without making another group.
     */
    private val loadDisposables = CompositeDisposable()

    /**
     * Casts t according to eventType. A value of the wrong type throws ClassCastException, and the
     * non-null casts (types 1, 4, 6, 8 and the default branch) also throw on null.
     */
    override fun onChanged(t: Any?) {
        // Each branch stands alone; nothing falls through, and unknown types go to the else
        // branch.
        when (eventType) {
            0 -> { // loadContentDetails
                // Nullable cast: a null result is ignored entirely, so the loading state is not
                // cleared and no subscriptions are made.
                val eventLocationResult = t as EventLocationResult?
                if (eventLocationResult != null) {
                    // The result is stored first because every later step in this branch reads it
                    // back through fragment.result rather than the local.
                    fragment.result = eventLocationResult
                    // The album adapter learns the author's id; it becomes null when the result
                    // has no author.
                    fragment.albumAdapter?.authorPeopleId = eventLocationResult.authoredBy?.peopleId
                    // Marks loading finished before the views are filled in.
                    fragment.viewModel.loadingState.value = false

                    // Content details loaded successfully

                    (fragment.findCachedViewById(R.id.likeImageView) as SimpplrImageView).setImageResource(0)
                    // The tag records which like state was drawn: "likedAdded" for liked,
                    // "likedempty" (on both the icon and its layout) for not liked.
                    if (fragment.result.isLiked) {
                        SimpplrUtils.tintLikedIcon(fragment.context)
                        (fragment.findCachedViewById(R.id.likeImageView) as SimpplrImageView).setImageDrawable(
                            ListUtils.getDrawable(
                                fragment.requireContext(),
                                R.drawable.content_liked
                            )
                        )
                        (fragment.findCachedViewById(R.id.likeImageView) as SimpplrImageView).setTag("likedAdded")
                    } else {
                        SimpplrUtils.setIconAlpha(R.drawable.content_like, fragment.context)
                        (fragment.findCachedViewById(R.id.likeImageView) as SimpplrImageView).tag = "likedempty"
                        (fragment.findCachedViewById(R.id.linearLayoutLike) as LinearLayout).tag = "likedempty"
                        (fragment.findCachedViewById(R.id.likeImageView) as SimpplrImageView).setImageDrawable(
                            ListUtils.getDrawable(
                                fragment.requireContext(),
                                R.drawable.content_like
                            )
                        )
                    }

                    // The count is shown only when positive. For example, 3 gives text "3" and an
                    // accessibility description built from it, while 0 hides the view and clears
                    // its description.
                    if (fragment.result.likeCount > 0) {
                        (fragment.findCachedViewById(R.id.likeCount) as CustomTextView_Regular).text = "${fragment.result.likeCount}"
                        (fragment.findCachedViewById(R.id.likeCount) as CustomTextView_Regular).visibility = View.VISIBLE
                        (fragment.findCachedViewById(R.id.likeCount) as CustomTextView_Regular).contentDescription =
                            fragment.requireContext().getString(R.string.accessibility_like_count, "${fragment.result.likeCount}")
                    } else {
                        (fragment.findCachedViewById(R.id.likeCount) as CustomTextView_Regular).text = "${fragment.result.likeCount}"
                        (fragment.findCachedViewById(R.id.likeCount) as CustomTextView_Regular).visibility = View.GONE
                        (fragment.findCachedViewById(R.id.likeCount) as CustomTextView_Regular).contentDescription = ""
                    }

                    (fragment.findCachedViewById(R.id.rlSharePost) as RelativeLayout).visibility = View.GONE

                    com.google.gson.internal.e_2.r()
                    // If this value contains "timeline", the comments area is hidden no matter
                    // what feedEnabled says.
                    val moduleAccess = com.google.gson.internal.e_2.o()
                    if (moduleAccess.contains("timeline")) {
                        (fragment.findCachedViewById(R.id.commentsLayout) as RelativeLayout).visibility = View.GONE
                    }
                    else {
                        // Otherwise feedEnabled decides: the comment area shows postCount via
                        // updateCommentCount, or is hidden.
                        if (fragment.result.feedEnabled) {
                            fragment.updateCommentCount(fragment.result.postCount)
                        } else {
                            (fragment.findCachedViewById(R.id.commentsLayout) as RelativeLayout).visibility = View.GONE
                        }
                    }

                    // Favourite state is kept in the tag as "enabled" or "disabled" along with the
                    // matching background.
                    if (fragment.result.isFavorited) {
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).tag =   "enabled"
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).setBackgroundResource(R.drawable.favouritesselected_detail)
                    } else{
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).tag =   "disabled"
                        SimpplrUtils.setIconAlpha(R.drawable.favourites_detail, fragment.context);
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).setBackgroundResource(R.drawable.favourites_detail)
                    }

                    // This runs on every non-null load; the previous load's subscriptions are
                    // released before new ones are made. They are held in one group inside
                    // fragment.disposables so they can be released together.
                    // The cast throws if the bus subject is not a PublishSubject.
                    loadDisposables.clear()
                    fragment.disposables.add(loadDisposables)
                    val bus: Observable<Any> = RxBus.getInstance().subject as PublishSubject<Any>
                    // Each source delivers into a PageDetailObserver built with its own number:
                    // bus 8, animation 9, reactions 10, actions 11, share 12, follow 13,
                    // connection failure 6, chat 7. Where given, the second consumer handles that
                    // stream's errors.
                    val disposable: Disposable = bus.subscribe(
                        IndexedConsumer(6, PageDetailObserver(fragment, 8)),
                        IndexedConsumer(9, CallbackLambda.busErrorHandler)
                    );
                    loadDisposables.add(disposable);

                    // Same cast rule as the bus: the target must be a PublishSubject or this
                    // throws.
                    val disposable2 =  (AnimationUpdateHelper.getInstance().target as PublishSubject<Any>).subscribe(
                        IndexedConsumer(10, PageDetailObserver(fragment, 9)),
                        IndexedConsumer(11, CallbackLambda.animationErrorHandler)
                    )
                    loadDisposables.add(disposable2)

                    // Reactions, share and follow are subscribed with only a value consumer, so no
                    // error consumer is passed for them.
                    val disposable3=  ReactionHolder.getInstance().subject.subscribe(IndexedConsumer(12, PageDetailObserver(fragment, 10)))
                    loadDisposables.add(disposable3)

                    // Action events go to observer 11; the cast to PublishSubject throws if the
                    // subject is another kind.
                    val disposable4=  (ActionSubjectHolder.getInstance().subject as PublishSubject<Any>).subscribe(
                        IndexedConsumer(13, PageDetailObserver(fragment,11)),
                        IndexedConsumer(14, CallbackLambda.actionErrorHandler)
                    )
                    loadDisposables.add(disposable4)

                    // Share events go to observer 12.
                    val shareDisposable=  ShareHolder.getInstance().subject.subscribe(IndexedConsumer(15, PageDetailObserver(fragment,12)))
                    loadDisposables.add(shareDisposable)

                    // Follow events go to observer 13.
                    val followDisposable=  FollowHolder.getInstance().subject.subscribe(IndexedConsumer(16, PageDetailObserver(fragment,13)))
                    loadDisposables.add(followDisposable)

                    // Connection failures go to observer 6, with their own error consumer.
                    val failureDisposable=  (ConnectionFailureForwarder.getInstance().target as PublishSubject<Any>).subscribe(
                        IndexedConsumer(17, PageDetailObserver(fragment,6)),
                        IndexedConsumer(7, CallbackLambda.connectionErrorHandler)
                    )
                    loadDisposables.add(failureDisposable)

                    // The chat stream is optional. If the chat store or its messages are null, no
                    // chat subscription is made and the rest of the load goes on.
                    val chatMessages = AppBootstrap.chatStore?.messages
                    if(null!=chatMessages){
                        val chatDisposable=  chatMessages.subscribe(IndexedConsumer(8, PageDetailObserver(fragment,7)))
                        chatDisposable?.let { loadDisposables.add(it) }
                    }


                    // Announces the loaded page on the content subject. It carries the content id
                    // and ContentType.PAGE, and it is sent only after the subscriptions above are
                    // in place.
                    val textToggleTarget = TextToggleTarget()
                    textToggleTarget.text = fragment.result.contentId
                    textToggleTarget.target = ContentType.PAGE

                    ContentSubjectHolder.getInstance().subject.onNext(textToggleTarget)

                    // The body and title are cached under "defaultKey" so they can be copied below
                    // under the content's language key.
                    fragment.pendingRequests.put("defaultKey", fragment.result.body)
                    fragment.cachedResults.put("defaultKey", fragment.result.title)
                    // The saved locale is reduced to its language part. For example, "en_US"
                    // becomes "en", and a locale with no underscore is kept as is.
                    fragment.userLanguage = LocaleSharedPreferences(fragment.requireContext()).savedLocale
                    if(fragment.userLanguage.contains("_")) {
                        fragment.userLanguage = fragment.userLanguage.substring(0,fragment.userLanguage.indexOf("_"))
                    }
                    // Only when this check on the content's language passes are the language-keyed
                    // cache entries and the translate banner handled. Otherwise the banner is left
                    // as it was.
                    if (okio.v.J(fragment.result.language)) {
                        fragment.savedSiteId = fragment.result.language
                        // Copies the title under the language key. For example, language "fr"
                        // makes cachedResults["fr"] hold the title, falling back to the literal
                        // "defaultKey" if no default entry exists.
                        fragment.cachedResults.put(
                            fragment.result.language,
                            fragment.cachedResults.get("defaultKey")
                                ?: "defaultKey"
                        )
                        // Same copy for the body in pendingRequests.
                        fragment.pendingRequests.put(
                            fragment.result.language,
                            fragment.pendingRequests.get("defaultKey")
                                ?: "defaultKey"
                        )
                        // True when the user's language text does not contain the content's
                        // language and a language name can be found for it. For example,
                        // userLanguage "en" with content "fr" gives true if a name for "fr"
                        // exists.
                        fragment.isRefreshing =
                            !fragment.userLanguage.contains(fragment.result.language) && SimpplrUtils.isNonEmptyString(
                                AppHelper.getLanguageName(fragment.requireContext(), fragment.savedSiteId.orEmpty())
                            )
                        // Reads the stored preference, defaulting to false when it was never
                        // saved.
                        val automatedTranslationEnabled =
                            PrefsHolder.prefs.getBoolean("automatedTranslationEnabled", false)
                        // The banner appears only when the language differs and automated
                        // translation is enabled. It names the content's language and wires the
                        // button to PageDetailClickListener type 3.
                        if (fragment.isRefreshing && automatedTranslationEnabled) {
                            ViewUtils.showView(fragment.findCachedViewById(R.id.layoutTranslateView) as LinearLayout)
                            val targetLanguage = AppHelper.getLanguageName(fragment.requireContext(), fragment.savedSiteId.orEmpty())
                            (fragment.findCachedViewById(R.id.textTranslateButton) as CustomTextView_Regular).setOnClickListener(
                                PageDetailClickListener(
                                    fragment,3))
                            (fragment.findCachedViewById(R.id.textTranslateButton) as CustomTextView_Regular).setText(R.string.translate)
                            (fragment.findCachedViewById(R.id.textTranslateButton) as CustomTextView_Regular).setTextColor(ThemeColors.getPrimaryTextColor())
                            (fragment.findCachedViewById(R.id.textTranslate) as CustomTextView_Regular).text = fragment.getString(R.string.published_in_language, targetLanguage)
                        } else {
                            // Any other combination hides the banner, so it does not linger from
                            // an earlier load.
                            ViewUtils.hideView(fragment.findCachedViewById(R.id.layoutTranslateView) as LinearLayout)
                        }
                    }


                    // On narrow tablets the top layout gets a 1dp padding on every side plus a
                    // border background. Other devices keep their layout unchanged.
                    if (SimpplrUtils.isTablet() && SimpplrUtils.isNarrowTablet(fragment.context)) {
                        // Converts 1dp to whole pixels once, for use on all four sides.
                        val p = SimpplrUtils.dpToPxInt(1f)
                        fragment.binding.contentRoot.topLayout.setPadding(p, p, p, p)
                        fragment.binding.contentRoot.topLayout.setBackgroundResource(R.drawable.toplayoutborder)
                    }

                    // The view model's flag makes this a once-only step. The content-view
                    // analytics event is sent on the first load, and later reloads in the same
                    // view model skip it.
                    if (!fragment.viewModel.isRefreshing) {
                        fragment.viewModel.isRefreshing = true
                        fragment.trackAnalyticsEvent(ApiResponse.contentView,true)
                    }
                    // Hands any pending URL, plus the site id, content id, type and subtype, to
                    // the lazily created handler.
                    fragment.lazyHandler.value.bind(BaseApplication.instance.pendingUrl,eventLocationResult.site?.siteId,fragment.result.contentId,fragment.result.type,fragment.result.contentSubType)
                    // Cleared right after use so a later load does not handle the same URL again.
                    BaseApplication.instance.pendingUrl = null
                }
            }
            // A sentiment choice is submitted for the content id taken from the fragment
            // arguments.
            1 -> { // event check (sentiment)
                val sentimentCheck = t as SentimentCheck
                // requireArguments throws if the fragment has no arguments; a missing "contentId"
                // entry simply skips the submit.
                val contentId = fragment.requireArguments().getString("contentId")
                contentId?.let {
                    // The progress dialog is shown only when a submit actually starts.
                    fragment.progressDialog.show()
                    fragment.viewModel.submitSentiment(it, sentimentCheck)
                }
            }
            // Opens the target of a shared link, but only when the network is available and the
            // value is non-null.
            2 -> { // dashboard results (navigation actions)
                val sharedPostResult = t as SharedPost?
                // Navigation actions from a shared link
                if (if (null != fragment.context) SimpplrUtils.isNetworkAvailable() else SimpplrUtils.isNetworkAvailable()) {

                    // Only handle non-null results from SharedPost
                    if (sharedPostResult != null) {
                        // Kinds other than "category", "site" and "people" do nothing.
                        when (sharedPostResult.kind) {
                            "category" -> {
                                val categoryId = sharedPostResult.categoryId
                                val categoryName = sharedPostResult.categoryName

                                // Both category id and name must be non-empty. If either is
                                // missing, no screen opens.
                                if (SimpplrUtils.isNonEmptyString(categoryId) && SimpplrUtils.isNonEmptyString(
                                        categoryName
                                    )){
                                    // The new fragment is added over container_layout and put on
                                    // the back stack under "eventDetail", so Back removes it and
                                    // returns here.
                                    val renreVoPagesPostListFragment = Sites_DashBoard_Pages_PageDetail_Activity.newInstance(categoryId!!,categoryName!!,sharedPostResult.title)
                                    val fragmentManager: FragmentManager =
                                        fragment.requireActivity().supportFragmentManager
                                    val transaction = fragmentManager.beginTransaction()
                                    transaction.add(
                                        R.id.container_layout,
                                        renreVoPagesPostListFragment,
                                        null
                                    )
                                    transaction.addToBackStack("eventDetail")
                                    transaction.commit()
                                }
                            }

                            "site" -> {
                                // The site id's form picks the extras. One form passes it as
                                // "chatterGroupId" with landTo "0"; the other passes it as
                                // "siteId" with access and featured flags set to false.
                                if (SimpplrUtils.startsWithZeroF(sharedPostResult.siteId)) {
                                    // requireContext throws if the fragment is detached, whereas
                                    // the else branch uses context?., which silently does nothing
                                    // in that case.
                                    fragment.requireContext().startActivity(
                                        Intent(
                                            fragment.context,
                                            SiteDetailBase_Activity::class.java
                                        )
                                            .putExtra("contentType", "SiteRequest")
                                            .putExtra("chatterGroupId", sharedPostResult.siteId)
                                            .putExtra("title", sharedPostResult.title)
                                            .putExtra("landTo", "0")
                                            .putExtra("comingFromLink", true)
                                    )
                                } else {
                                    fragment.context?.startActivity(
                                        Intent(
                                            fragment.context,
                                            SiteDetailBase_Activity::class.java
                                        )
                                            .putExtra("contentType", "SiteRequest")
                                            .putExtra("siteId", sharedPostResult.siteId)
                                            .putExtra("title", sharedPostResult.title)
                                            .putExtra("categoryName", "")
                                            .putExtra("siteId", sharedPostResult.siteId)
                                            .putExtra("isAccessRequested", false)
                                            .putExtra("isFeatured", false)
                                            .putExtra("comingFromLink", true)
                                    )
                                }
                            }

                            "people" -> {
                                // A null people id becomes an empty string before the comparison.
                                val userId = sharedPostResult.peopleId.orEmpty()
                                // If the id contains this value, the user's own profile opens with
                                // no peopleId extra. Otherwise the other person's profile opens
                                // with their id.
                                if (userId.contains(
                                        com.google.gson.internal.e_2.h0()
                                    )
                                ) {
                                    val intent = Intent(
                                        fragment.context,
                                        DetailActivity_All::class.java
                                    )
                                    intent.putExtra(
                                        "comingFrom",
                                        "contentFeed"
                                    )
                                    intent.putExtra(
                                        "contentType",
                                        "SelfProfile"
                                    )
                                    fragment.requireContext().startActivity(intent)
                                } else {
                                    val intent = Intent(
                                        fragment.context,
                                        DetailActivity_All::class.java
                                    )
                                    intent.putExtra("peopleId", userId)
                                    intent.putExtra(
                                        "comingFrom",
                                        "contentFeed"
                                    )
                                    intent.putExtra(
                                        "contentType",
                                        "OtherProfile"
                                    )
                                    fragment.requireContext().startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
            3 -> { // masterResultsList (album)
                // The value itself is unused. Any change just refreshes the album adapter, which
                // must already be set or the !! throws.
                val masterResultsList = t as List<*>?
                fragment.albumAdapter!!.notifyDataSetChanged()
            }
            4 -> { // storyLoading
                // Both skeleton layouts start or stop shimmering together, so they always show the
                // same loading state.
                val isStoryLoading = t as Boolean
                if (isStoryLoading) {
                    (fragment.findCachedViewById(R.id.skeletonLayout) as CustomShimmerFrameLayout).startShimmer()
                    (fragment.findCachedViewById(R.id.skeletonLayoutAlbum) as CustomShimmerFrameLayout).startShimmer()
                } else {
                    (fragment.findCachedViewById(R.id.skeletonLayout) as CustomShimmerFrameLayout).stopShimmer()
                    (fragment.findCachedViewById(R.id.skeletonLayoutAlbum) as CustomShimmerFrameLayout).stopShimmer()
                }
            }
            5 -> { // must-read description
                // The text, possibly null, is rendered as linked text in the must-read
                // description. seeMoreLinkHandler must be set first.
                val isStoryLoading = t as String?
                fragment.seeMoreLinkHandler!!.setLinkedText(fragment.findCachedViewById(R.id.mustReadTopDescription) as CustomTextView_Regular,isStoryLoading)
            }
            6 -> { // siteIsBroadcast
                // Stores the broadcast flag on the fragment; this branch changes no views.
                val siteIsBroadcast = t as Boolean
                fragment.siteIsBroadcast = siteIsBroadcast
            }
            7 -> { // pendingRequestSize
                // Approval is true only for exactly 0 pending requests. For example, 3 or null
                // both give false.
                val pendingRequestSize = t as Int?
                if(pendingRequestSize!=null && pendingRequestSize==0) {
                    fragment.albumAdapter?.isApproved = true
                }
                else {
                    fragment.albumAdapter?.isApproved = false
                }
            }
            8 -> { // isDownloadSuccess
                // The download outcome is kept as the fragment's network flag.
                val isDownloadSuccess = t as Boolean
                fragment.hasNetwork = isDownloadSuccess
            }
            else -> { // files list
                // Every eventType not listed above lands here. Any list, empty included,
                // refreshes the files adapter.
                val masterResultsList = t as List<*>
                // The list's contents are not read. Only the notification matters, and a null
                // value fails at the cast above before reaching the adapter.
                fragment.filesRecyclerViewAdapter.notifyDataSetChanged()
            }
        }
    }
}
