/*
 * Pushes each value emitted by the event detail screen's LiveData streams into the fragment and
 * its views, with one instance of this observer per stream and caseId choosing which branch
 * handles the value. Case 0 receives the loaded content. It refreshes the like, favourite, share
 * and comment controls and subscribes the fragment to six event buses. It also publishes a
 * sentiment source, may start a title translation request and records analytics. The other cases
 * do the following: draw avatar stacks for organizers and attendees, inject inline images into the
 * web view, restyle on RSVP changes, open screens for shared posts and sites, render must-read
 * text, toggle the loading shimmer, submit sentiment and refresh the files list. Apart from its
 * own disposables, every piece of state this class writes lives on the fragment or its view model.
 */
package app.eventdetail.ui

import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.t0_2
import androidx.fragment.app.q_2
import androidx.lifecycle.Observer
import androidx.lifecycle.v0_2

import actions.ContextAction
import analytics.events.AnalyticsEvent
import app.context.BaseApplication
import bus.ActionBus
import bus.RxBus
import events.AlertEvent
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.Organizer
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity
import com.oblalin.aurora.sfcore.network.RestAPIInterface
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout
import consumers.LambdaConsumer
import app.videodetail.FunctionConsumer
import app.eventdetail.ui.EventDetailCallback as EventDetailActions
import content.SentimentSource
import contentupdates.ContentBus
import app.media.ImageLoader
import app.events.RxEventBus
import eventmodels.Attendee
import eventmodels.InlineImageData
import sentiment.SentimentFeedback
import localization.ContentEvents
import app.viewmodel4.LaunchpadSubjects
import mustread.MustReadDescription
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactory
import okhttp3.OkHttpClient
import app.config2.AppPreferences
import resources.ListUtils
import retrofit2.Retrofit
import rxcalls.CallOnSubscribe
import app.dispatch3.MultiCaseLambda
import callbacks2.FunctionConsumer as ConsumerAdapter
import scripts.InlineImageScripts
import app.logging.SessionFileReader
import posts.SharedPost
import sites.SiteInfo
import prefs.PrefsHolder
import translation2.TranslationLoader
import app.content.ContentType
import app.ui.AppUtils
import app.ui.ViewUtils
import webcallbacks.JavascriptResultCallback
import app.controllers.WebViewHelper as SimpplrWebViewHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * caseId picks the branch of onChanged for every value this instance receives. Ids 0 to 11 each
 * have a branch, and any other id falls to the RSVP answer branch, which expects a String.
 */
class EventDetailObserver(val fragment: EventDetailFragment, val caseId: Int) : Observer<Any?> {
    /**
     * Holds the six bus subscriptions made by case 0. The list stays empty until the first content
     * result arrives. It is refilled only when one of the subscriptions has been disposed.
     */
    private val busDisposables = ArrayList<Disposable>()
    /**
     * The translation request started by the latest content result. It is disposed and replaced on
     * each new result, so at most one request started here stays live.
     */
    private var translationDisposable: Disposable? = null
    // Each case serves a different LiveData observed by the fragment.
    override fun onChanged(o: Any?) {
        // Each branch casts the value to the type it expects and throws ClassCastException on any
        // other type, so an observer must only be attached to the LiveData that matches its
        // caseId.
        when(caseId){
            0 -> {
                // The result is stored on the fragment first because the rest of this branch reads
                // it back through fragment.result. A missing site or a null isBroadcast gives
                // false because of the == true comparison.
                val contentDetailResult = o as ContentDetailResult
                fragment.result = contentDetailResult
                fragment.siteBroadcast = contentDetailResult.site?.isBroadcast == true
                fragment.viewModel.loadingState.m(false)
                // Clearing the image resource resets the like icon before one of the two drawables
                // is applied. The tags "likedAdded" and "likedempty" are set on both the icon and
                // its container and record the current like state on the views themselves.
                fragment.requireView().findViewById<SimpplrImageView>(R.id.likeImageView).setImageResource(0)
                if (fragment.result.isLiked) {
                    fragment.requireView().findViewById<SimpplrImageView>(R.id.likeImageView)
                        .setImageResource(R.drawable.content_liked)
                    AppUtils.tintLikedIcon(fragment.context)
                    fragment.requireView().findViewById<SimpplrImageView>(R.id.likeImageView)
                        .setTag("likedAdded")
                    fragment.requireView().findViewById<LinearLayout>(R.id.linearLayoutLike)
                        .setTag("likedAdded")
                } else {
                    fragment.requireView().findViewById<SimpplrImageView>(R.id.likeImageView)
                        .setTag("likedempty")
                    fragment.requireView().findViewById<LinearLayout>(R.id.linearLayoutLike)
                        .setTag("likedempty")
                    fragment.requireView().findViewById<SimpplrImageView>(R.id.likeImageView)
                        .setImageResource(R.drawable.content_like)
                    AppUtils.tintBlackDrawable(R.drawable.content_like, fragment.context)
                }
                // A likeCount of 5 shows the text "5" and a content description built from
                // accessibility_like_count with "5". A count of zero or less still sets the text,
                // but hides the label and clears its description.
                if (fragment.result.likeCount > 0) {
                    fragment.requireView().findViewById<CustomTextView_Regular>(R.id.likeCount)
                        .setText("" + fragment.result.likeCount)
                    fragment.requireView().findViewById<View>(R.id.likeCount)
                        .setVisibility(View.VISIBLE)
                    fragment.requireView().findViewById<View>(R.id.likeCount)
                        .setContentDescription(
                            fragment.requireContext().getString(R.string.accessibility_like_count,""+fragment.result.likeCount)
                        )
                } else {
                    fragment.requireView().findViewById<CustomTextView_Regular>(R.id.likeCount)
                        .setText("" + fragment.result.likeCount)
                    fragment.requireView().findViewById<View>(R.id.likeCount)
                        .setVisibility(View.GONE)
                    fragment.requireView().findViewById<View>(R.id.likeCount)
                        .setContentDescription(
                            ""
                        )
                }
                // Share post is shown only when timeline actions are allowed, and it is hidden
                // explicitly otherwise so a reused view never keeps an earlier visibility.
                if (!AppUtils.shouldShowTimelineAction()) {
                    fragment.requireView().findViewById<View>(R.id.rlSharePost)
                        .setVisibility(View.GONE)
                } else {
                    fragment.requireView().findViewById<View>(R.id.rlSharePost)
                        .setVisibility(View.VISIBLE)
                }
                // The returned instance is not used; the preference reads that follow go through
                // static calls.
                AppPreferences.getInstance()
                // The feed mode is compared case-insensitively, so "Timeline" also hides comments
                // whatever the result says. Otherwise comments show when feed is enabled on both
                // the result and the preferences, or when Q&A is enabled. The count is the sum of
                // posts and questions, so postCount 3 and questionCount 2 show 5.
                if (AppPreferences.getFeedMode().equals("timeline", true)) {
                    ViewUtils.hideView(fragment.requireView().findViewById(R.id.commentsLayout))
                } else if ((fragment.result.feedEnabled && AppPreferences.isFeedOn()) || fragment.result.isQuestionAnswerEnabled) {
                    fragment.updateCommentCount(fragment.result.postCount + fragment.result.questionCount)
                } else {
                    ViewUtils.hideView(fragment.requireView().findViewById(R.id.commentsLayout))
                }
                // The favourite state is kept both as the tag "enabled" or "disabled" and as the
                // matching background drawable. The empty drawable is tinted black before it is
                // applied.
                if (fragment.result.isFavorited) {
                    fragment.requireView().findViewById<View>(R.id.favriouiteImage)
                        .setTag("enabled")
                    fragment.requireView().findViewById<View>(R.id.favriouiteImage)
                        .setBackgroundResource(R.drawable.favouritesselected_detail)
                } else {
                    fragment.requireView().findViewById<View>(R.id.favriouiteImage)
                        .setTag("disabled")
                    AppUtils.tintBlackDrawable(R.drawable.favourites_detail, fragment.context)
                    fragment.requireView().findViewById<View>(R.id.favriouiteImage)
                        .setBackgroundResource(R.drawable.favourites_detail)
                }
                // The buses are subscribed once per observer, so repeated results do not stack
                // duplicate handlers. If any stored subscription has been disposed, for example
                // after the fragment cleared its disposables, all six are disposed, the list is
                // cleared and all six are made again. A second result with all six still live
                // skips this block.
                if (busDisposables.isEmpty() || busDisposables.any { it.isDisposed }) {
                busDisposables.forEach { it.dispose() }
                busDisposables.clear()
                // Each bus sends its values to an EventDetailActions built with a distinct action
                // number, 5 to 10 in order. Each FunctionConsumer gets its own index from 0 to 9,
                // and errors go to the v0_2 handler paired with it where one is given.
                busDisposables.add(
                    ActionBus.getInstance().subject
                        .subscribe(
                            FunctionConsumer(0, EventDetailActions(fragment, 5)),
                            FunctionConsumer(1, v0_2.DESCRIBE_ERROR)
                        )
                )
                busDisposables.add(
                    RxBus.getInstance().subject.ofType(AlertEvent::class.java)
                        .subscribe(
                            FunctionConsumer(2, EventDetailActions(fragment, 6)),
                            FunctionConsumer(3, v0_2.PRINT_STACK)
                        )
                )
                busDisposables.add(
                    RxEventBus.getInstance().subject
                        .subscribe(
                            FunctionConsumer(4, EventDetailActions(fragment, 7)),
                            FunctionConsumer(5, v0_2.IGNORE_ERROR_2)
                        )
                )
                // The session target is cast to PublishSubject<Any> and throws if it is any other
                // type. Neither this subscription nor the ContentBus one below passes an error
                // consumer, so an error on those streams goes to RxJava's global error handling.
                busDisposables.add(
                    (SessionFileReader.getInstance().target as PublishSubject<Any>)
                        .subscribe(FunctionConsumer(6, EventDetailActions(fragment, 8)))
                )
                busDisposables.add(
                    ContentBus.getInstance().subject
                        .subscribe(FunctionConsumer(7, EventDetailActions(fragment, 9)))
                )
                busDisposables.add(
                    ContentEvents.getInstance().subject.subscribe(
                        FunctionConsumer(8, EventDetailActions(fragment, 10)),
                        FunctionConsumer(9, v0_2.IGNORE_ERROR)
                    )
                )
                // The same subscriptions are also added to the fragment's composite, so the
                // fragment's own disposal ends them. busDisposables keeps its references so the
                // next result can check isDisposed.
                busDisposables.forEach { fragment.disposables.add(it) }
                }
                // A sentiment source with this content id and type PAGE is pushed through the web
                // view helper's subject on every result, not just the first. The !! throws if no
                // helper instance exists.
                val source = SentimentSource()
                source.contentId = fragment.result.contentId
                source.contentType = ContentType.PAGE
                (SimpplrWebViewHelper.getInstance()!!.value as PublishSubject<Any>).onNext(
                    source
                )

                // Body and title are cached under "defaultKey". The cached title is the text sent
                // for translation further down.
                fragment.tagCache["defaultKey"] =
                    fragment.result.body

                fragment.extraCache_["defaultKey"] =
                    fragment.result.title

                // The saved locale is cut at the first underscore, so "en_US" becomes "en" and
                // "fr" stays "fr". The !! calls throw if no locale has been saved.
                fragment.localeId = LaunchpadSubjects(fragment.requireContext()).savedLocale

                if (fragment.localeId!!.contains("_")) {
                    fragment.localeId = fragment.localeId!!.substring(
                        0,
                        fragment.localeId!!.indexOf("_")
                    )
                }
                // Translation runs only when this preference is true and the fragment is still
                // attached, which is checked through a non-null context.
                fragment.isAutomatedTranslationEnabled =
                    PrefsHolder.preferences.getBoolean("automatedTranslationEnabled", false)
                val context = fragment.context
                if (context != null) {
                    if (fragment.isAutomatedTranslationEnabled) {
                        // The TranslationLoader singleton is created lazily with a double check
                        // around a class lock, so concurrent callers build only one. The instance
                        // is not otherwise used in this branch.
                        if (TranslationLoader.instance == null) {
                            synchronized(TranslationLoader::class.java) {
                                if (TranslationLoader.instance == null) {
                                    TranslationLoader.instance = TranslationLoader()
                                }
                            }
                        }
                        // The cast requires the cached title to be non-null; a null title throws
                        // here before any request is built.
                        val sourceString = fragment.extraCache_["defaultKey"] as String
                        // A new client with 60 second connect, read and write timeouts, and a new
                        // Retrofit instance, are built for every result that reaches this point.
                        val clientBuilder = OkHttpClient.Builder()
                        val unit = TimeUnit.SECONDS
                        clientBuilder.connectTimeout(60L, unit)
                        clientBuilder.readTimeout(60L, unit)
                        clientBuilder.writeTimeout(60L, unit)
                        val client = clientBuilder.build()
                        val retrofitBuilder = Retrofit.Builder()
                        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        // The base URL comes from the "translationBaseUrl" preference, with a
                        // fixed default when that key is absent.
                        retrofitBuilder.baseUrl(PrefsHolder.sharedPreferences.getString("translationBaseUrl", null) ?: "https://translation.googleapis.com/")
                        retrofitBuilder.addCallAdapterFactory(CallAdapterFactory.create())
                        retrofitBuilder.client(client)
                        val call = retrofitBuilder.build().create(RestAPIInterface::class.java)
                            .fetchSourceData(sourceString, AppPreferences.getTranslationApiKey())
                        // This replaces RxJava's process-wide error handler on every pass, not
                        // just for this request.
                        RxJavaPlugins.setErrorHandler(ConsumerAdapter(2, MultiCaseLambda.CASE_21))
                        // The call is wrapped in an Observable that runs on the io scheduler and
                        // delivers to the main thread. Success goes to ContextAction 3 with the
                        // fragment and context, and failure goes to v0_2.CHECK_SECURITY_FLAG.
                        val observable = Observable.create(CallOnSubscribe(call, 9))
                        val disposable = observable
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(
                                LambdaConsumer(28, ContextAction(3, fragment, context)),
                                LambdaConsumer(29, v0_2.CHECK_SECURITY_FLAG)
                            )
                        // Disposing the earlier request before replacing it means a second result
                        // cancels a translation still in flight from the first. The new disposable
                        // is also owned by the fragment's composite.
                        translationDisposable?.dispose()
                        translationDisposable = disposable
                        fragment.disposables.add(disposable!!)
                    }
                }
                // On wide tablet screens the top container gets a 1dp padding on every side and a
                // border background.
                if (AppUtils.isTablet() && AppUtils.isWideScreen(fragment.context)) {
                    val padding = AppUtils.dipToPx(1f)
                    fragment.binding.topLayout.topContainer.setPadding(padding, padding, padding, padding)
                    fragment.binding.topLayout.topContainer.setBackgroundResource(R.drawable.toplayoutborder)
                }
                // isSubmissionOpen acts as a once-only flag on the view model, so the contentView
                // event is tracked only for the first result. The trackContentView call below runs
                // on every result.
                if (!fragment.viewModel.isSubmissionOpen) {
                    fragment.viewModel.isSubmissionOpen = true
                    fragment.trackContentEvent(AnalyticsEvent.contentView, true)
                }

                // A missing site, site id, content id or type, or a null pendingUrl, is passed to
                // analytics as an empty string.
                val site = contentDetailResult.site
                val sourceContentId = if (site != null)
                    site.siteId
                else
                    null
                val contentDetailId = contentDetailResult.contentId
                val contentDetailType = contentDetailResult.type

                (fragment.firstLazy.value as analytics4.AnalyticsViewModel).trackContentView(
                    BaseApplication.instance.pendingUrl ?: "",
                    sourceContentId ?: "",
                    contentDetailId ?: "",
                    contentDetailType ?: "",
                    ""
                )

                return
                }
            1 -> {
                // A null list throws at the !! below. A non-empty list only gates drawing; the
                // avatars come from viewModel.organizersList, which must also be non-null.
                val organiserList = o as List<Organizer>?
                if (organiserList!!.isNotEmpty()) {
                    val viewModel = fragment.viewModel
                    val context = fragment.requireContext()
                    fragment.requireView()
                        .findViewById<FrameLayout>(R.id.listOrganizersFrameLayout)
                        .removeAllViews()
                    // At most 8 organizers are shown. listCount starts at the number shown and
                    // counts down while the slice is walked in reverse. With 10 organizers,
                    // indices 7 down to 0 are drawn and receive listCount 7 down to 0.
                    var listCount =
                        if (viewModel.organizersList.d()!!.size <= 8
                        ) viewModel.organizersList.d()!!.size else 8
                    val list: List<Organizer> = viewModel.organizersList.d()!!
                        .subList(0, listCount)
                    for (org in list.asReversed()) {
                        listCount -= 1
                        // Each organizer adds two views with the same layout params: a grey-ringed
                        // circle with the profile border background, then the avatar with a white
                        // 4dp border. The avatar is added later, so the FrameLayout draws it on
                        // top.
                        val avatar = CircleImageView(context)
                        AppUtils.loadProfileImage(
                            org.img,
                            context,
                            avatar,
                            ImageLoader.picasso
                        )
                        val WIDTH = AppUtils.dipToPx(50f)
                        val lp = FrameLayout.LayoutParams(WIDTH, WIDTH)
                        q_2.s(WIDTH, 5, WIDTH, listCount, lp, 0, 0, 0)
                        avatar.layoutParams = lp
                        avatar.borderColor = context.getColor(R.color.white)
                        avatar.borderWidth = AppUtils.dipToPx(4f)
                        val imageView1 = CircleImageView(context)
                        imageView1.layoutParams = lp
                        imageView1.borderColor = context.resources.getColor(R.color.systemgrey6)
                        imageView1.borderWidth = AppUtils.dipToPx(4f)
                        imageView1.background =
                            ListUtils.drawableFor(context, R.drawable.profile_pic_border)
                        fragment.requireView()
                            .findViewById<FrameLayout>(R.id.listOrganizersFrameLayout)
                            .addView(imageView1)
                        fragment.requireView()
                            .findViewById<FrameLayout>(R.id.listOrganizersFrameLayout)
                            .addView(avatar)
                        // With more than 8 organizers, the first pass handles index 7 and has
                        // listCount 7. A "more" circle is then added with that avatar's layout
                        // params, so it is drawn over the eighth avatar. With exactly 8 organizers
                        // no such circle appears.
                        if (listCount == 7 && viewModel.organizersList.d()!!.size > 8) {
                            val layout =
                                RelativeLayout(context)
                            val more = ImageView(context)
                            more.setBackgroundResource(R.drawable.more_attendies)
                            more.scaleType = ImageView.ScaleType.CENTER
                            layout.gravity = Gravity.CENTER
                            layout.layoutParams = lp
                            layout.background =
                                ListUtils.drawableFor(context, R.drawable.relativelayoutcircle)
                            layout.addView(more)
                            LinearLayout(context).layoutParams = lp
                            fragment.requireView()
                                .findViewById<FrameLayout>(R.id.listOrganizersFrameLayout)
                                .addView(layout)
                        }
                        if (listCount == 0) break
                    }
                }
                return
                }
            2 -> {
                // The RSVP flag is stored before the view model restyles, so the restyle can see
                // the new value.
                fragment.rsvpUpdated = o as Boolean
                fragment.viewModel.applyPrimaryStyle()

                return
                }
            3 -> {
                // A script is built only when the data, its inline image and its image data are
                // all present. hasInlineImage is set only when a script is actually run in the web
                // view.
                val data = o as InlineImageData?
                if (data != null) {
                    val inlineImage = data.inlineImage
                    var func: String? = null
                    if (inlineImage != null) {
                        val imageData = data.imageData
                        if (imageData != null) {
                            func = InlineImageScripts.buildScript(inlineImage, imageData)
                        }
                    }
                    if (func != null) {
                        fragment.hasInlineImage = true
                        fragment.requireView().findViewById<AdvancedWebView>(R.id.webView)
                            .evaluateJavascript(func, JavascriptResultCallback(2))
                    }
                }
                return
                }
            4 -> {
                // A null list throws. The avatars are drawn from viewModel.attendees, capped at 8,
                // using the same reversed countdown and layering as the organizer branch.
                val attendingList = o as List<Attendee>?
                if (attendingList!!.isNotEmpty()) {
                    val viewModel = fragment.viewModel
                    val context = fragment.requireContext()
                    fragment.requireView()
                        .findViewById<FrameLayout>(R.id.listAttendingFrameLayout)
                        .removeAllViews()
                    val size =
                        if (viewModel.attendees.size <= 8
                        ) viewModel.attendees.size else 8
                    var listCount = size
                    val list = viewModel.attendees
                        .subList(0, listCount)
                    for (org in list.asReversed()) {
                        listCount -= 1
                        val avatar = CircleImageView(context)
                        AppUtils.loadProfileImage(org.img, context, avatar, ImageLoader.picasso)
                        val WIDTH = AppUtils.dipToPx(50f)
                        val lp = FrameLayout.LayoutParams(WIDTH, WIDTH)
                        q_2.s(WIDTH, 5, WIDTH, listCount, lp, 0, 0, 0)
                        avatar.layoutParams = lp
                        avatar.borderColor = context.getColor(R.color.white)
                        avatar.borderWidth = AppUtils.dipToPx(4f)
                        val imageView1 = CircleImageView(context)
                        imageView1.layoutParams = lp
                        imageView1.borderColor = context.resources.getColor(R.color.systemgrey6)
                        imageView1.borderWidth = AppUtils.dipToPx(4f)
                        imageView1.background =
                            ListUtils.drawableFor(context, R.drawable.profile_pic_border)
                        fragment.requireView()
                            .findViewById<FrameLayout>(R.id.listAttendingFrameLayout)
                            .addView(imageView1)
                        fragment.requireView()
                            .findViewById<FrameLayout>(R.id.listAttendingFrameLayout)
                            .addView(avatar)
                        // The break runs before the "more" check, but listCount is 7 only on the
                        // first pass, so the check still fires with 9 or more attendees. That
                        // circle gets its own layout params, built the same way as the avatar's.
                        if (listCount == 0) break
                        if (listCount == 7 && viewModel.attendees.size > 8) {
                            val layout =
                                RelativeLayout(context)
                            val more0: View = ImageView(context)
                            val more = more0 as ImageView
                            val WIDTHSmall = AppUtils.dipToPx(50f)
                            val lpsmall = FrameLayout.LayoutParams(WIDTHSmall, WIDTHSmall)
                            q_2.s(WIDTHSmall, 5, WIDTHSmall, listCount, lpsmall, 0, 0, 0)
                            more.setBackgroundResource(R.drawable.more_attendies)
                            more.scaleType = ImageView.ScaleType.CENTER
                            layout.gravity = Gravity.CENTER
                            layout.layoutParams = lpsmall
                            layout.background =
                                ListUtils.drawableFor(context, R.drawable.relativelayoutcircle)
                            layout.addView(more)
                            LinearLayout(context).layoutParams = lpsmall
                            fragment.requireView()
                                .findViewById<FrameLayout>(R.id.listAttendingFrameLayout)
                                .addView(layout)
                        }
                    }
                    // The label shows the localized "attending" text in bold followed by the count
                    // from rsvpAttendingCount, in parentheses and in the black_40a colour. The
                    // label is updated only when at least one attendee exists.
                    if (viewModel.attendees.size > 0) {
                        val attendingText = viewModel.attendingText

                        val string = context.getString(R.string.event_attending)
                        attendingText.m(
                            Html.fromHtml(
                                "<b>" + string + "</b>" + "<font color=" + context.getColor(
                                    R.color.black_40a
                                ) + "> (" + viewModel.rsvpAttendingCount.d() + ")" + "</font>"
                            )
                        )
                    }
                }
                return
                }
            5 -> {
                // A null post or a null kind returns at once. Kinds other than "site", "category"
                // and "people" do nothing.
                val sharedPost = o as SharedPost?
                val type = sharedPost?.kind ?: return
                when (type) {
                    "site" -> {
                        // A Salesforce feed id opens the site as a chatter group with landTo "0".
                        // Any other id is passed as siteId with empty category and the access and
                        // featured flags set to false.
                        val isSalesforceFeedId = AppUtils.isSalesforceFeedId(sharedPost.siteId)
                        val title = sharedPost.title
                        val id = sharedPost.siteId
                        if (isSalesforceFeedId) {
                            fragment.requireContext().startActivity(
                                Intent(
                                    fragment.context,
                                    SiteDetailBase_Activity::class.java
                                )
                                    .putExtra("contentType", "SiteRequest")
                                    .putExtra("chatterGroupId", id)
                                    .putExtra("title", title)
                                    .putExtra("landTo", "0")
                                    .putExtra("comingFromLink", true)
                            )
                        } else {
                            fragment.requireContext().startActivity(
                                Intent(
                                    fragment.context,
                                    SiteDetailBase_Activity::class.java
                                )
                                    .putExtra("contentType", "SiteRequest")
                                    .putExtra("siteId", id)
                                    .putExtra("title", title)
                                    .putExtra("categoryName", "")
                                    .putExtra("siteId", id)
                                    .putExtra("isAccessRequested", false)
                                    .putExtra("isFeatured", false)
                                    .putExtra("comingFromLink", true)
                            )
                        }
                    }
                    "category" -> {
                        // Both the category id and the category name must be non-empty. The page
                        // detail fragment is then handed to a transaction on the activity's
                        // fragment manager, with container_layout as the target and the name
                        // "eventDetail".
                        if (AppUtils.isNonEmpty(sharedPost.categoryId)
                            && AppUtils.isNonEmpty(sharedPost.categoryName)
                        ) {
                            val renreVoPagesPageDetailActivity =
                                Sites_DashBoard_Pages_PageDetail_Activity.newInstance(
                                    sharedPost.categoryId,
                                    sharedPost.categoryName,
                                    sharedPost.title
                                )
                            val supportFragmentManager =
                                fragment.requireActivity().supportFragmentManager
                            val transaction =
                                androidx.fragment.app.a_2(supportFragmentManager)
                            transaction.d(
                                R.id.container_layout,
                                renreVoPagesPageDetailActivity,
                                null,
                                1
                            )
                            transaction.c("eventDetail")
                            transaction.h()
                        }
                    }
                    "people" -> {
                        // A null peopleId becomes an empty string. An id equal to the signed-in
                        // user, compared case-insensitively, opens the self profile; any other id
                        // opens that person's profile.
                        val userId: String = sharedPost.peopleId.orEmpty()
                        if (userId.equals(AppPreferences.getSfUserId(), true)) {
                            fragment.requireContext().startActivity(
                                Intent(
                                    fragment.context,
                                    DetailActivity_All::class.java
                                )
                                    .putExtra("comingFrom", "contentFeed")
                                    .putExtra("contentType", "SelfProfile")
                            )
                        } else {
                            fragment.requireContext().startActivity(
                                Intent(
                                    fragment.context,
                                    DetailActivity_All::class.java
                                )
                                    .putExtra("peopleId", userId)
                                    .putExtra("comingFrom", "contentFeed")
                                    .putExtra("contentType", "OtherProfile")
                            )
                        }
                    }
                }
                return
                }
            6 -> {
                val siteInfo = o as SiteInfo
                // Nothing happens without a network. Otherwise the same feed id split as in the
                // shared site case picks the extras. The activity is then finished, so this event
                // screen leaves the back stack.
                if (AppUtils.isNetworkAvailable()) {
                    if (AppUtils.isSalesforceFeedId(siteInfo.siteId)) {
                        fragment.requireContext().startActivity(
                            Intent(
                                fragment.context,
                                SiteDetailBase_Activity::class.java
                            )
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("chatterGroupId", siteInfo.siteId)
                                .putExtra("title", siteInfo.title)
                                .putExtra("landTo", 0)
                                .putExtra("comingFromLink", true)
                        )
                    } else {
                        fragment.requireContext().startActivity(
                            Intent(
                                fragment.context,
                                SiteDetailBase_Activity::class.java
                            )
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("siteId", siteInfo.siteId)
                                .putExtra("title", siteInfo.title)
                                .putExtra("categoryName", "")
                                .putExtra("siteId", siteInfo.siteId)
                                .putExtra("isAccessRequested", false)
                                .putExtra("isFeatured", false)
                                .putExtra("comingFromLink", true)
                        )
                    }
                    fragment.requireActivity().finish()
                }
                return
                }
            7 -> {
                val mustRead = o as MustReadDescription
                // expandableHelper must be set before a must-read value arrives, because the !!
                // throws otherwise.
                fragment.expandableHelper!!
                    .setHtmlText(
                        fragment.requireView().findViewById<CustomTextView_Regular>(R.id.mustReadTopDescription),
                        mustRead.html()
                    )
                return
                }
            8 -> {
                val isloading = o as Boolean;
                // true starts the skeleton shimmer and false stops it, so the loading stream must
                // emit both values in turn.
                if (isloading) fragment.requireView()
                    .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                    .startShimmer() else fragment.requireView()
                    .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                    .stopShimmer()
                return
                }
            9 -> {
                val feedback = o as SentimentFeedback
                // Without a contentId argument the feedback is dropped. Otherwise the progress
                // dialog is shown, if one exists, before the view model submits.
                val contentId = fragment.requireArguments().getString("contentId")
                if (contentId != null) {
                    val dialog = fragment.progressDialog
                    if (dialog != null) {
                        dialog.show()
                    }
                    fragment.viewModel.submitSentiment(contentId, feedback)
                }
                return
                }
            10 -> {
                // This overwrites the broadcast flag that case 0 derived from the content result.
                fragment.siteBroadcast = o as Boolean

                return
                }
            11 -> {
                // A null list throws. An empty list leaves the adapter untouched, and any
                // non-empty emission refreshes the whole files list.
                val items = o as List<*>?
                if (items!!.isNotEmpty()) {
                    fragment.filesRecyclerViewAdapter.notifyDataSetChanged()
                }
                return
                }
            else -> {
                // A null text throws, and an empty text is ignored. maxLines is raised to 1000 so
                // the full answer can lay out before t0_2, built with the fragment and the text,
                // runs later from the view's queue.
                val text = o as String?
                if (text!!.isNotEmpty()) {
                    fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).maxLines = 1000
                    fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).text = text
                    fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).post(t0_2(21, fragment, text))
                }
                return
                }
        }
    }
}
