/*
 * Styles and wires a site's membership button and its "membership requested" label from the flags
 * of one site record. The button's text, background, trailing drawable, padding and visibility
 * depend on the owner, manager, mandatory, member, following and access flags and on the style
 * passed in. bindButton is the entry point: it creates fresh memberBackground and
 * requestBackground drawables and stores the style in siteViewSource, and updateButtonState and
 * the style helpers then read these, so they expect bindButton to have run first. Leaving,
 * requesting membership and reading membership status go through the repository's Rx streams,
 * subscribed on the io scheduler, observed on the ui scheduler and registered with
 * addToDisposable. One image loader is built lazily under a class lock and kept in the companion
 * object for later instances.
 */
package app.obvafen

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.h0_2
import analytics.events.AnalyticsEvent
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.devicetoken.AppDialogs
import app.util.CommonUtils
import app.events3.TextPair
import app.home2.SiteFollowClickListener
import app.home2.VisibilityConsumer
import app.image.ButtonStyle
import app.sync.EventSubject
import app.ui.ViewUtils
import app.social.campaign.FunctionConsumer
import fb.ImageCache
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso.RequestTransformer
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment
import coroutine.ActivityRefreshCoroutine
import fonts.TypefaceCache
import java.util.WeakHashMap
import org.json.JSONObject
import repository.SiteMembershipRepository
import app.util.ListUtils
import ui.error.BaseViewModel

/**
 * Passes the repository to BaseViewModel; init copies both constructor parameters into the
 * like-named properties.
 */
class MembershipButtonPresenter(
    siteMembershipRepository: SiteMembershipRepository, scheduler: BaseSchedulerProvider
) : BaseViewModel(siteMembershipRepository) {
    /**
     * Recreated on every bindButton call and null before it; applyMemberStyle dereferences it with
     * !!, so calling it earlier throws NullPointerException.
     */
    var memberBackground: GradientDrawable? = null
    /**
     * Also recreated in bindButton; updateButtonState, applyFollowStyle and
     * applyRequestMembershipStyle all use !! on it and throw if bindButton has not run.
     */
    var requestBackground: GradientDrawable? = null
    /**
     * Set to e_2.g() at the start of every bindButton call.
     */
    val membershipState: h0_2<Int?> = h0_2<Int?>()
    val requestState: h0_2<Int?> = h0_2<Int?>()
    val leaveState: h0_2<Int?> = h0_2<Int?>()
    val followState: h0_2<Int?> = h0_2<Int?>()
    val joinState: h0_2<Int?> = h0_2<Int?>()
    val imageLoader: c0_2
    val siteMembershipRepository: SiteMembershipRepository
    val schedulerProvider: BaseSchedulerProvider
    /**
     * Holds bindButton's last argument; reading it before the first bindButton throws
     * UninitializedPropertyAccessException. Branches compare it with ButtonStyle.TERTIARY and
     * SECONDARY.
     */
    lateinit var siteViewSource: ErrorLogger

    /** Where the button shows; a site listing row takes the list-row style (see [currentButtonStyle]). */
    var isFromSiteList: app.siteflow.SiteListOrigin? = null

    /** The button style for [isFromSiteList]: the list-row style (TERTIARY) in a site listing, else SECONDARY. */
    fun currentButtonStyle(): ErrorLogger =
        if (isFromSiteList == app.siteflow.SiteListOrigin.SITE_LISTING) ButtonStyle.TERTIARY else ButtonStyle.SECONDARY

    /**
     * The image loader is built once, shared by all presenters, from the application context, so it holds no
     * Activity. Construction throws IllegalArgumentException if BaseApplication.appContext is
     * still null.
     */
    init {
        this.siteMembershipRepository = siteMembershipRepository
        schedulerProvider = scheduler
        TeltaVanFragment()
        // Image loader built from the application context
        val context = BaseApplication.appContext
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.getApplicationContext()
        // Check and create run under one class-wide lock, so two presenters built at the same time
        // cannot both build a loader; later constructions return the stored one untouched.
        imageLoader = synchronized(MembershipButtonPresenter::class.java) {
            sharedImageLoader ?: run {
                val downloader = OkHttp3Downloader(app.ui.AppUtils.createHttpClient())
                val cache = ImageCache(applicationContext)
                val executorService = f0_2()
                val requestTransformer = RequestTransformer.IDENTITY
                val stats = k0_2(cache)
                val dispatcher = k_2(applicationContext, executorService, c0_2.m, downloader, cache, stats)
                // also stores the new loader before the block returns it, so the next construction
                // takes the sharedImageLoader branch.
                c0_2(applicationContext, dispatcher, cache, null, requestTransformer, stats).also { sharedImageLoader = it }
            }
        }
    }

    private companion object {
        /**
         * Static to the class, so the one loader outlives every presenter instance; it is read and
         * written only inside the synchronized block.
         */
        @Volatile
        private var sharedImageLoader: c0_2? = null
    }

    /**
     * Decision order: a non-owner manager gets a role label, a non-manager mandatory site gets a
     * mandatory label, any other non-owner gets updateButtonState, and an owner gets a role label.
     * Example: owner false, manager false, mandatory true, style SECONDARY gives grey
     * site_mandatory text with no background, drawable or padding.
     */
    fun bindButton(
        membershipRequested: TextView, btnFollow: TextView, context: Context,
        resultData: Latest, screenName: String, isFromSiteList: ErrorLogger
    ) {
        // The label starts hidden; only updateButtonState's pending-request checks can show it
        // again during this call.
        membershipRequested.setVisibility(View.GONE)
        membershipState.m(e_2.g())
        requestBackground = GradientDrawable()
        memberBackground = GradientDrawable()
        this.siteViewSource = isFromSiteList
        // memberBackground gets a 1dp stroke and 4dp corners but no fill colour, unlike
        // requestBackground, which updateButtonState also fills.
        memberBackground!!.setGradientType(GradientDrawable.RECTANGLE)
        memberBackground!!.setStroke(
            CommonUtils.dpToPx(1f), e_2.g()
        )
        memberBackground!!.setCornerRadius(
            CommonUtils.dpToPx(4f).toFloat()
        )
        memberBackground!!.setShape(GradientDrawable.RECTANGLE)
        btnFollow.setTextColor(e_2.g())
        // Non-owners; owners are handled in the branch further down.
        if (resultData.isOwner() == false) {
            if (resultData.isManager()) {
                // Outside TERTIARY a manager sees plain grey site_manager text, no background, no
                // drawable and zero padding. On site_about the button's parent view is also
                // hidden.
                if (this.siteViewSource != ButtonStyle.TERTIARY) {
                    if (screenName == "site_about") {
                        ViewUtils.hideView(btnFollow.getParent() as View)
                    }
                    btnFollow.setTypeface(TypefaceCache.getInstance(btnFollow.getContext())
                        .getTypeface("Roboto-Regular.ttf"))
                    btnFollow.setBackground(null)
                    btnFollow.setText(context.getString(R.string.site_manager))
                    btnFollow.setTextColor(context.getColor(R.color.black_60))
                    applyButtonPadding(context, btnFollow, false, screenName)
                    btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else if (this.siteViewSource == ButtonStyle.TERTIARY && resultData
                        .isMandatory()
                ) {
                    // TERTIARY and mandatory: the same plain-label look as above, but with the
                    // site_mandatory text.
                    if (screenName == "site_about") {
                        ViewUtils.hideView(btnFollow.getParent() as View)
                    }
                    btnFollow.setTypeface(TypefaceCache.getInstance(btnFollow.getContext())
                        .getTypeface("Roboto-Regular.ttf"))
                    btnFollow.setBackground(null)
                    btnFollow.setText(context.getString(R.string.site_mandatory))
                    btnFollow.setTextColor(context.getColor(R.color.black_60))
                    btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    applyButtonPadding(context, btnFollow, false, screenName)
                } else {
                    // TERTIARY manager of a non-mandatory site: the button is removed from layout.
                    btnFollow.setVisibility(View.GONE)
                }
            } else if (resultData.isMandatory()) {
                // A mandatory site for a non-manager shows a label only in the two known styles;
                // any other style hides the button.
                if (this.siteViewSource == ButtonStyle.TERTIARY || this.siteViewSource == ButtonStyle.SECONDARY) {
                    ViewUtils.showView(btnFollow)
                    btnFollow.setTypeface(TypefaceCache.getInstance(btnFollow.getContext())
                        .getTypeface("Roboto-Regular.ttf"))
                    btnFollow.setBackground(null)
                    applyButtonPadding(context, btnFollow, false, screenName)
                    btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    btnFollow.setText(context.getString(R.string.site_mandatory))
                    btnFollow.setTextColor(context.getColor(R.color.black_60))
                } else {
                    ViewUtils.hideView(btnFollow)
                }
            } else if (e_2.u()) {
                updateButtonState(membershipRequested, btnFollow, context, resultData, screenName)
            } else {
                updateButtonState(membershipRequested, btnFollow, context, resultData, screenName)
            }
        } else if (resultData.isOwner() == true) {
            // The owner path mirrors the manager path but shows site_owner text outside TERTIARY.
            if (this.siteViewSource != ButtonStyle.TERTIARY) {
                if (screenName == "site_about") {
                    ViewUtils.hideView(btnFollow.getParent() as View)
                }
                btnFollow.setTypeface(TypefaceCache.getInstance(btnFollow.getContext())
                    .getTypeface("Roboto-Regular.ttf"))
                btnFollow.setBackground(null)
                btnFollow.setText(context.getString(R.string.site_owner))
                btnFollow.setTextColor(context.getColor(R.color.black_60))
                applyButtonPadding(context, btnFollow, false, screenName)
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else if (this.siteViewSource == ButtonStyle.TERTIARY && resultData
                    .isMandatory()
            ) {
                if (screenName == "site_about") {
                    ViewUtils.hideView(btnFollow.getParent() as View)
                }
                btnFollow.setTypeface(TypefaceCache.getInstance(btnFollow.getContext())
                    .getTypeface("Roboto-Regular.ttf"))
                btnFollow.setBackground(null)
                btnFollow.setText(context.getString(R.string.site_mandatory))
                btnFollow.setTextColor(context.getColor(R.color.black_60))
                applyButtonPadding(context, btnFollow, false, screenName)
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                btnFollow.setVisibility(View.GONE)
            }
        }
        // TERTIARY buttons get no click listener here. The listener receives this presenter, both
        // views, the record, the screen name and the constant 1 as is.
        if (this.siteViewSource != ButtonStyle.TERTIARY) {
            btnFollow.setOnClickListener(SiteFollowClickListener(btnFollow, context, this, screenName, membershipRequested, resultData, 1))
        }
        // On site_about the label is hidden at the end, overriding anything updateButtonState
        // showed.
        if (screenName == "site_about") {
            ViewUtils.hideView(membershipRequested)
        }
    }

    /**
     * Picks Member, Following, Follow, Become member, Request membership or hidden from the access
     * string and flags. Example: access "Private", not member, not following, e_2.u() false, not
     * manager, style TERTIARY, no pending request gives the white Request membership button on
     * requestBackground.
     */
    fun updateButtonState(
        requestMembershipButton: TextView, btnFollow: TextView, context: Context,
        resultData: Latest, screenName: String
    ) {
        // A pending request shows the label unless the button's current text is already the member
        // string.
        if (resultData.isMembershipRequested() && btnFollow.getText().toString() != context.getString(R.string.site_user_role_member)) {
            requestMembershipButton.setVisibility(View.VISIBLE)
        }
        // requestBackground is filled as well as stroked, which tells it apart from the
        // outline-only memberBackground.
        requestBackground!!.setGradientType(GradientDrawable.RECTANGLE)
        requestBackground!!.setStroke(
            CommonUtils.dpToPx(1f), e_2.g()
        )
        requestBackground!!.setColor(e_2.g())
        requestBackground!!.setCornerRadius(
            CommonUtils.dpToPx(4f).toFloat()
        )
        requestBackground!!.setShape(GradientDrawable.RECTANGLE)
        btnFollow.setVisibility(View.VISIBLE)
        CommonUtils
        // The trailing arrow with a 5dp gap is set before branching; the Become member and Request
        // membership branches clear it again.
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            app.ui.AppUtils.getArrowDrawable(context),
            null
        )
        btnFollow.setCompoundDrawablePadding(
            CommonUtils.dpToPx(5f)
        )
        // Access is compared ignoring case, so "PUBLIC" and "public" both match. Any value other
        // than public, private or unlisted hides the button in the final else.
        if (resultData.getAccess().equals("Public", ignoreCase = true)) {
            // Member wins over following; only the member case also hides the requested label.
            if (resultData.isMember()) {
                btnFollow.setVisibility(View.VISIBLE)
                btnFollow.setText(context.getString(R.string.site_user_role_member))
                btnFollow.setBackground(memberBackground)
                btnFollow.setTextColor(e_2.g())
                requestMembershipButton.setVisibility(View.GONE)
                applyButtonPadding(context, btnFollow, true, screenName)
            } else if (resultData.isFollowing()) {
                btnFollow.setVisibility(View.VISIBLE)
                btnFollow.setText(context.getString(R.string.sites_following))
                btnFollow.setBackground(memberBackground)
                btnFollow.setTextColor(e_2.g())
                applyButtonPadding(context, btnFollow, true, screenName)
            } else {
                // A public site that the user neither joined nor follows offers Follow.
                applyFollowStyle(btnFollow, context, screenName)
            }
        } else if (resultData
                .getAccess() != null && (resultData.getAccess().equals(
                "private",
                ignoreCase = true
            ) || resultData.getAccess()
                .equals("Unlisted", ignoreCase = true))
        ) {
            // Private and unlisted sites handle member and following exactly as public ones do.
            if (resultData.isMember()) {
                btnFollow.setVisibility(View.VISIBLE)
                btnFollow.setText(context.getString(R.string.site_user_role_member))
                btnFollow.setBackground(memberBackground)
                btnFollow.setTextColor(e_2.g())
                requestMembershipButton.setVisibility(View.GONE)
                applyButtonPadding(context, btnFollow, true, screenName)
            } else if (resultData.isFollowing()) {
                btnFollow.setVisibility(View.VISIBLE)
                btnFollow.setText(context.getString(R.string.sites_following))
                btnFollow.setBackground(memberBackground)
                btnFollow.setTextColor(e_2.g())
                applyButtonPadding(context, btnFollow, true, screenName)
            } else if (e_2.u() || resultData.isManager()) {
                // Becomes a filled Become member button in white with no drawable. If the button
                // already reads the member text, nothing in this branch changes it.
                if (btnFollow.getText().toString() != context.getString(R.string.site_user_role_member)) {
                    if (requestBackground != null) {
                        requestBackground!!.setGradientType(GradientDrawable.RECTANGLE)
                    }
                    if (requestBackground != null) {
                        requestBackground!!.setStroke(
                            CommonUtils.dpToPx(1f), e_2.g()
                        )
                    }
                    if (requestBackground != null) {
                        requestBackground!!.setColor(e_2.g())
                    }
                    if (requestBackground != null) {
                        requestBackground!!.setCornerRadius(
                            CommonUtils.dpToPx(4f).toFloat()
                        )
                    }
                    if (requestBackground != null) {
                        requestBackground!!.setShape(GradientDrawable.RECTANGLE)
                    }
                    btnFollow.setBackground(requestBackground)
                    btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    btnFollow.setText(context.getString(R.string.site_user_role_become_member))
                    btnFollow.setTextColor(Color.WHITE)
                    btnFollow.setVisibility(View.VISIBLE)
                    applyButtonPadding(context, btnFollow, true, screenName)
                }
            } else if (resultData.getAccess()
                    .equals("Unlisted", ignoreCase = true)
            ) {
                // An unlisted site with no other option shows neither the button nor the label.
                btnFollow.setVisibility(View.GONE)
                requestMembershipButton.setVisibility(View.GONE)
            } else if (this.siteViewSource == ButtonStyle.TERTIARY) {
                // Only private sites reach here, since unlisted ones were caught above. A pending
                // request swaps the button for the label; otherwise the user is offered Request
                // membership.
                if (resultData.isMembershipRequested()) {
                    btnFollow.setVisibility(View.GONE)
                    requestMembershipButton.setVisibility(View.VISIBLE)
                } else {
                    applyRequestMembershipStyle(btnFollow, context, screenName)
                }
            } else {
                // Private sites outside TERTIARY offer no action.
                btnFollow.setVisibility(View.GONE)
            }
        } else {
            btnFollow.setVisibility(View.GONE)
        }
    }

    /**
     * Builds the Follow look: filled requestBackground, a dropdown arrow with a 5dp gap, white
     * text and the wide padding.
     */
    fun applyFollowStyle(btnFollow: TextView, context: Context, screenName: String) {
        requestBackground!!.setGradientType(GradientDrawable.RECTANGLE)
        requestBackground!!.setStroke(
            CommonUtils.dpToPx(1f), e_2.g()
        )
        requestBackground!!.setColor(e_2.g())
        requestBackground!!.setCornerRadius(
            CommonUtils.dpToPx(4f).toFloat()
        )
        requestBackground!!.setShape(GradientDrawable.RECTANGLE)
        btnFollow.setVisibility(View.VISIBLE)
        CommonUtils
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            app.ui.AppUtils.getDropdownArrow(context),
            null
        )
        btnFollow.setCompoundDrawablePadding(
            CommonUtils.dpToPx(5f)
        )
        btnFollow.setVisibility(View.VISIBLE)
        btnFollow.setText(context.getString(R.string.profile_follow))
        btnFollow.setBackground(requestBackground)
        btnFollow.setTextColor(Color.WHITE)
        applyButtonPadding(context, btnFollow, true, screenName)
    }

    fun applyButtonPadding(
        context: Context,
        view: TextView,
        isFollowingButton: Boolean,
        screenName: String?
    ) {
        // On site_dashbaord and site_about the view keeps whatever padding it already has. A null
        // screenName differs from both strings, so it gets padding.
        if (screenName != "site_dashbaord" && screenName != "site_about") {
            // getDimension returns pixels as a float and toInt truncates, so a 12.75px dimension
            // becomes 12.
            val padding: Int = context.getResources().getDimension(R.dimen.margin_end_follow)
                .toInt()
            val paddingTop: Int = context.getResources().getDimension(R.dimen.margin_top_follow)
                .toInt()
            // Buttons with a background get horizontal and vertical padding; plain text labels get
            // zero so they sit flush.
            if (isFollowingButton) {
                view.setPadding(padding, paddingTop, padding, paddingTop)
            } else {
                view.setPadding(0, 0, 0, 0)
            }
        }
    }

    fun applyRequestMembershipStyle(
        view: TextView,
        context: Context,
        screenName: String?
    ) {
        // Restyles the shared requestBackground, then clears drawables, so no arrow appears next
        // to the Request membership text.
        requestBackground!!.setGradientType(GradientDrawable.RECTANGLE)
        requestBackground!!.setStroke(
            CommonUtils.dpToPx(1f), e_2.g()
        )
        requestBackground!!.setColor(e_2.g())
        requestBackground!!.setCornerRadius(
            CommonUtils.dpToPx(4f).toFloat()
        )
        requestBackground!!.setShape(GradientDrawable.RECTANGLE)
        view.setBackground(requestBackground)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        view.setText(context.getString(R.string.site_user_role_request_membership))
        view.setTextColor(Color.WHITE)
        view.setVisibility(View.VISIBLE)
        applyButtonPadding(context, view, true, screenName)
    }

    /**
     * Puts three keys into a JSON payload and sends it with the event through
     * ListUtils.trackEvent. With org.json, putting a null value removes the key, so a null
     * siteName leaves site_name out.
     */
    fun trackSiteAction(
        event: AnalyticsEvent?,
        siteName: String?,
        action: String?,
        actionSource: String?
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("site_name", siteName)
            jsonObject.put("action", action)
            jsonObject.put("action_source", actionSource)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logException(e)
        }
        ListUtils.trackEvent(event, jsonObject)
    }

    fun leaveSite(
        resultData: Latest,
        hashMap: WeakHashMap<String?, Any?>,
        membershipRequested: TextView,
        btnFollow: TextView,
        context: Context,
        screenName: String
    ) {
        // The map must hold a String under "siteId"; the cast throws before any request is made
        // otherwise.
        val siteId: String = hashMap["siteId"] as String
        // The result goes to a LeaveSiteConsumer for these views and the error to a
        // VisibilityConsumer on the label, each wrapped in FunctionConsumer with the constants
        // passed as is.
        addToDisposable(
            siteMembershipRepository.restInterface.leaveSite(siteId).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    FunctionConsumer(16, LeaveSiteConsumer(membershipRequested, resultData, this, btnFollow, context, screenName, 0)),
                    FunctionConsumer(17, VisibilityConsumer(membershipRequested, 8))
                )
        )
    }

    fun showRequestedState(
        btnFollow: TextView,
        membershipRequested: TextView,
        btnFollow1: TextView,
        resultData: Latest,
        context: Context
    ) {
        // The views switch at once, before the status call returns; the result and the error each
        // reach a VisibilityConsumer on the label.
        membershipRequested.setVisibility(View.VISIBLE)
        btnFollow.setVisibility(View.GONE)
        addToDisposable(
            siteMembershipRepository.getMembershipStatus(resultData.getSiteId()).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    FunctionConsumer(12, VisibilityConsumer(membershipRequested, 9)),
                    FunctionConsumer(13, VisibilityConsumer(membershipRequested, 10))
                )
        )
    }

    /**
     * Makes the same status query as showRequestedState but leaves the views unchanged until a
     * consumer runs.
     */
    fun requestMembership(membershipRequested: TextView, siteId: String) {
        addToDisposable(
            siteMembershipRepository.getMembershipStatus(siteId).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    FunctionConsumer(20, VisibilityConsumer(membershipRequested, 14)),
                    FunctionConsumer(21, VisibilityConsumer(membershipRequested, 15))
                )
        )
    }

    fun bindMemberState(
        btnFollow: TextView, membershipRequested: TextView, requestMembershipButton: TextView,
        resultData: Latest, context: Context, screenName: String
    ) {
        // The request is sent only when the third view's text equals Become member, ignoring case;
        // any other text skips straight to the member look.
        if (requestMembershipButton.getText().toString().equals(
                context.getString(R.string.site_user_role_become_member),
                ignoreCase = true
            )
        ) {
            // The request is subscribed before the TextPair of site id and "becomemember" is
            // emitted on EventSubject, so listeners hear of it while the call is still pending.
            addToDisposable(
                siteMembershipRepository.restInterface.requestSiteMembership(
                    resultData.getSiteId()
                ).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        FunctionConsumer(10, ActivityRefreshCoroutine.ON_REQUEST_SUCCESS),
                        FunctionConsumer(11, ActivityRefreshCoroutine.ON_REQUEST_ERROR)
                    )
            )
            val event = TextPair()
            event.first = resultData.getSiteId()
            event.second = "becomemember"
            EventSubject.getInstance().emit(event)
        }
        // The member look is applied at once, without waiting for the request's result.
        btnFollow.setVisibility(View.VISIBLE)
        btnFollow.setText(context.getString(R.string.site_user_role_member))
        btnFollow.setBackground(memberBackground)
        // applyMemberStyle dereferences memberBackground, so bindButton must have run on this
        // presenter first.
        applyMemberStyle(btnFollow, context, screenName)
        btnFollow.setTextColor(e_2.g())
        membershipRequested.setVisibility(View.GONE)
        // The alert dialog appears on every call, including calls that sent no request.
        AppDialogs().showMessageDialog(context, 0, R.string.site_user_role_member_alert_title)
        applyButtonPadding(context, btnFollow, true, screenName)
    }

    /**
     * Restyles memberBackground as an outline, adds the arrow with a 5dp gap and the wide padding.
     * It sets no text, so callers set the label themselves.
     */
    fun applyMemberStyle(btnFollow: TextView, context: Context, screenName: String) {
        memberBackground!!.setGradientType(GradientDrawable.RECTANGLE)
        memberBackground!!.setStroke(
            CommonUtils.dpToPx(1f), e_2.g()
        )
        memberBackground!!.setCornerRadius(
            CommonUtils.dpToPx(4f).toFloat()
        )
        memberBackground!!.setShape(GradientDrawable.RECTANGLE)
        btnFollow.setVisibility(View.VISIBLE)
        CommonUtils
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            app.ui.AppUtils.getArrowDrawable(context),
            null
        )
        btnFollow.setCompoundDrawablePadding(
            CommonUtils.dpToPx(5f)
        )
        btnFollow.setVisibility(View.VISIBLE)
        btnFollow.setBackground(memberBackground)
        btnFollow.setTextColor(e_2.g())
        applyButtonPadding(context, btnFollow, true, screenName)
    }
}
