/*
 * Works out which membership label or button to show for a site (owner, manager, mandatory,
 * member, following, follow, become member, request membership) and sends the join, leave and
 * membership-request calls behind them. bindButtonState is the entry point: it stores the style,
 * builds the two shared backgrounds, then picks a branch by role and hands users with no role to
 * bindAccessState. The style helpers and the async callbacks read those shared backgrounds and the
 * stored style, so bindButtonState must run before them. Its click listener chooses an action from
 * the button's current text, so the labels set while binding decide what a tap does. Requests run
 * on the io scheduler, deliver on the ui scheduler, and join the view model's disposables.
 */
package app.home2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.config2.AppPreferences
import app.context.BaseApplication
import app.core2.ErrorLogger
import bus.RxBus
import fonts.FontLoader
import app.image.ButtonStyle
import logging.Logger
import app.media.SiteMembershipApi
import app.site.model.SiteDetails2
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.ViewUtils
import app.video.UpdateVideoStatusResponse
import ui.error.BaseViewModel
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import feed.event.SiteActivityEvent
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import java.util.WeakHashMap
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.a_2

/**
 * MembershipButtonBinder
 *
 * Handles membership UI logic for sites including:
 * - Follow, Request Membership, Become Member and Leave actions
 * - Button styling based on membership state and user role
 * - Analytics tracking for membership actions
 */
class MembershipButtonBinder(val siteMembershipRepository: SiteMembershipApi, scheduler: a_2) : BaseViewModel(siteMembershipRepository) {
    /**
     * Outline background: a brand-colour stroke with no fill colour set. Used for the member and
     * following states. It is null until bindButtonState runs, and styleFollowingButton
     * dereferences it with !!.
     */
    var outlineDrawable: GradientDrawable? = null
    /**
     * Filled brand-colour background. Each filled-style helper restyles this one instance in
     * place, so it must be created by bindButtonState before any of them runs.
     */
    var filledDrawable: GradientDrawable? = null
    /**
     * Style passed to the last bindButtonState call. It is kept so the become-member failure path
     * and the leave success path can rebind with the same style. Being lateinit, those paths throw
     * if no bind has happened yet.
     */
    lateinit var siteViewSource: ErrorLogger

    /**
     * Gives the io scheduler for requests and the ui scheduler for their callbacks, so views are
     * touched only on the main thread.
     */
    val schedulerProvider: BaseSchedulerProvider = scheduler

    /** Where the button shows; a site listing row takes the list-row style (see [currentButtonStyle]). */
    var isFromSiteList: app.siteflow.SiteListOrigin? = null

    /** The button style for [isFromSiteList]: the list-row style (TERTIARY) in a site listing, else SECONDARY. */
    fun currentButtonStyle(): ErrorLogger =
        if (isFromSiteList == app.siteflow.SiteListOrigin.SITE_LISTING) ButtonStyle.TERTIARY else ButtonStyle.SECONDARY

    /**
     * Receives the brand colour on every bindButtonState call through setValue, which must be
     * called on the main thread.
     */
    val followLiveData: MutableLiveData<Int> = MutableLiveData()
    val leaveLiveData: MutableLiveData<Any> = MutableLiveData()
    val joinLiveData: MutableLiveData<Any> = MutableLiveData()
    val requestLiveData: MutableLiveData<Any> = MutableLiveData()
    val becomeMemberLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Image loader built once per binder instance. It fetches through the OkHttp client from
     * AppUtils.createHttpClient.
     */
    val picasso: Picasso = Picasso.Builder(BaseApplication.getInstance())
        .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
        .build()

    /**
     * Logs a site-related action to analytics.
     * @param event The analytics event type
     * @param siteName The name of the site
     * @param action The action performed
     * @param source The source of the action
     */
    fun logSiteAction(event: AnalyticsEvent, siteName: String, action: String, source: String) {
        // Flat attributes object with three keys. If a put throws, the event is still tracked with
        // the keys added before the failure.
        val attributes = JSONObject()
        try {
            attributes.put("site_name", siteName)
            attributes.put("action", action)
            attributes.put("action_source", source)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logError(e)
        }

        // Runs after the try block whatever happened, so an event is sent on every call.
        AnalyticsTracker.trackEvent(event, attributes)
    }

    /**
     * Binds the appropriate button state based on user's membership role and site configuration.
     * Handles: Owner, Manager, Member, Follower, Not a member states.
     * Also handles mandatory site logic.
     */
    fun bindButtonState(membershipRequested: TextView, btnFollow: TextView, context: Context, resultData: SiteDetails2, screenName: String, isFromSiteList: ErrorLogger) {
        // Hidden at the start of each bind. Only bindAccessState, when access was requested, shows
        // it again.
        membershipRequested.setVisibility(View.GONE)
        // Stored before branching because the helpers and later async rebinds read siteViewSource,
        // not the parameter.
        siteViewSource = isFromSiteList

        followLiveData.setValue(AppPreferences.getBrandColor())

        // Fresh drawables on every call, so restyling them does not change backgrounds given to
        // views in earlier binds.
        filledDrawable = GradientDrawable()
        outlineDrawable = GradientDrawable()
        // 1dp brand stroke, corners of AppUtils.pxScale(4f) and a rectangle shape. No fill colour
        // is set, so the inside is not painted.
        outlineDrawable?.let {
            it.setGradientType(GradientDrawable.LINEAR_GRADIENT)
            it.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
            it.setCornerRadius(AppUtils.pxScale(4f))
            it.setShape(GradientDrawable.RECTANGLE)
        }

        // Default text colour; most branches below override it.
        btnFollow.setTextColor(AppPreferences.getBrandColor())

        // Precedence is owner, then manager, then mandatory, then access-based states. For
        // example, the owner of a mandatory site sees the owner label, except with the TERTIARY
        // style, where the mandatory label is shown.
        if (resultData.isOwner) {
            if (resultData.isOwner) {
                // !== is an identity test, so only the TERTIARY instance itself takes the other
                // branches. Every other style shows the plain role label.
                if (siteViewSource !== ButtonStyle.TERTIARY) {
                    // On the about screen the whole parent container is hidden, though the label
                    // is still filled in below.
                    if (screenName == "site_about") {
                        ViewUtils.hideView(btnFollow.parent as View)
                    }
                    // Role labels are plain text: regular font, no background, grey text and no
                    // icon. Zero padding is applied because fadedText is false.
                    btnFollow.setTypeface(FontLoader.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf"))
                    btnFollow.background = null
                    btnFollow.text = context.getString(R.string.site_owner)
                    btnFollow.setTextColor(context.getColor(R.color.black_60))
                    applyButtonPadding(context, btnFollow, false, screenName)
                    btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else if (siteViewSource === ButtonStyle.TERTIARY && resultData.isMandatory) {
                    // A TERTIARY row of a mandatory site shows the mandatory label in place of the
                    // owner label.
                    if (screenName == "site_about") {
                        ViewUtils.hideView(btnFollow.parent as View)
                    }
                    btnFollow.setTypeface(FontLoader.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf"))
                    btnFollow.background = null
                    btnFollow.text = context.getString(R.string.site_mandatory)
                    btnFollow.setTextColor(context.getColor(R.color.black_60))
                    applyButtonPadding(context, btnFollow, false, screenName)
                    btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    // A TERTIARY row of a non-mandatory site shows no button for its owner.
                    btnFollow.setVisibility(View.GONE)
                }
            }
        } else if (resultData.isManager) {
            // Same rules as the owner branch, with the manager label.
            if (siteViewSource !== ButtonStyle.TERTIARY) {
                if (screenName == "site_about") {
                    ViewUtils.hideView(btnFollow.parent as View)
                }
                btnFollow.setTypeface(FontLoader.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf"))
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_manager)
                btnFollow.setTextColor(context.getColor(R.color.black_60))
                applyButtonPadding(context, btnFollow, false, screenName)
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else if (siteViewSource === ButtonStyle.TERTIARY && resultData.isMandatory) {
                // TERTIARY on a mandatory site shows the mandatory label. Here the icon is cleared
                // before padding, which gives the same result as the other order.
                if (screenName == "site_about") {
                    ViewUtils.hideView(btnFollow.parent as View)
                }
                btnFollow.setTypeface(FontLoader.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf"))
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_mandatory)
                btnFollow.setTextColor(context.getColor(R.color.black_60))
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                applyButtonPadding(context, btnFollow, false, screenName)
            } else {
                // A TERTIARY row of a non-mandatory site shows no button for a manager.
                btnFollow.setVisibility(View.GONE)
            }
        } else if (resultData.isMandatory) {
            // A mandatory site with a plain user shows a label only for the TERTIARY or SECONDARY
            // style and hides the button for any other style. showView comes first because an
            // earlier bind may have hidden the view.
            if (siteViewSource === ButtonStyle.TERTIARY || siteViewSource === ButtonStyle.SECONDARY) {
                ViewUtils.showView(btnFollow)
                btnFollow.setTypeface(FontLoader.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf"))
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_mandatory)
                btnFollow.setTextColor(context.getColor(R.color.black_60))

                applyButtonPadding(context, btnFollow, false, screenName)
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                ViewUtils.hideView(btnFollow)
            }
        } else {
            // Both outcomes make the same call; any system-admin handling happens inside
            // bindAccessState.
            if (AppPreferences.isSystemAdmin()) {
                bindAccessState(membershipRequested, btnFollow, context, resultData, screenName)
            } else {
                bindAccessState(membershipRequested, btnFollow, context, resultData, screenName)
            }
        }

        // The listener is set only outside TERTIARY rows. It reads the label at tap time, so the
        // request-membership label starts a request, the become-member label starts a join, and
        // any other label does nothing.
        if (siteViewSource != ButtonStyle.TERTIARY) {
            btnFollow.setOnClickListener {
                val label = btnFollow.text.toString()
                if (label.equals(context.getString(R.string.site_user_role_request_membership), ignoreCase = true)) {
                    // Shows the pending view and hides the button at once; both are restored if
                    // the request fails.
                    requestAccessWithState(btnFollow, membershipRequested, btnFollow, resultData, context)
                } else if (label.equals(context.getString(R.string.site_user_role_become_member), ignoreCase = true)) {
                    // The button is also passed as the request button so the label check inside
                    // bindMemberState matches and the call is sent.
                    bindMemberState(btnFollow, membershipRequested, btnFollow, resultData, context, screenName)
                }
            }
        }
        // The about screen never shows the pending view, even after bindAccessState made it
        // visible.
        if (screenName == "site_about") ViewUtils.hideView(membershipRequested)
    }

    /**
     * Binds the button state for displaying access state (follow/member).
     * Handles both public and private site access levels.
     */
    fun bindAccessState(tvBtnManageMemberShip: TextView, btnRequestMembership: TextView, context: Context, resultData: SiteDetails2, screenName: String) {
        // Always true, so the member and following states get the full padding.
        val fadedText = true

        // Pending view for a request already made. The member branches hide it again; the other
        // branches leave it as set here.
        if (resultData.isAccessRequested) {
            tvBtnManageMemberShip.setVisibility(View.VISIBLE)
        }


        // Needs filledDrawable from bindButtonState: brand stroke and brand fill.
        filledDrawable!!.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        filledDrawable!!.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
        filledDrawable!!.setColor(AppPreferences.getBrandColor())
        filledDrawable!!.setCornerRadius(AppUtils.pxScale(4f))
        filledDrawable!!.setShape(GradientDrawable.RECTANGLE)

        // Visible by default with an arrow icon. The branches below replace the look or hide the
        // button.
        btnRequestMembership.setVisibility(View.VISIBLE)

        btnRequestMembership.setCompoundDrawablesWithIntrinsicBounds(null as android.graphics.drawable.Drawable?, null, AppUtils.getArrowDrawable(context), null)
        btnRequestMembership.compoundDrawablePadding = AppUtils.dipToPx(5f)

        // The comparison ignores case, so "public" also matches. A null access fails both tests
        // and ends in the final hide branch.
        if ("Public".equals(resultData.access, ignoreCase = true)) {
            // Member wins over follower: a site flagged as both shows the member label.
            if (resultData.isMember) {
                btnRequestMembership.setVisibility(View.VISIBLE)
                btnRequestMembership.text = context.getString(R.string.site_user_role_member)
                btnRequestMembership.background = outlineDrawable
                btnRequestMembership.setTextColor(AppPreferences.getBrandColor())
                tvBtnManageMemberShip.setVisibility(View.GONE)
                applyButtonPadding(context, btnRequestMembership, fadedText, screenName)
            } else if (resultData.isFollower) {
                btnRequestMembership.setVisibility(View.VISIBLE)
                btnRequestMembership.text = context.getString(R.string.sites_following)
                btnRequestMembership.background = outlineDrawable
                btnRequestMembership.setTextColor(AppPreferences.getBrandColor())
                applyButtonPadding(context, btnRequestMembership, fadedText, screenName)
            } else {
                // Neither member nor follower: a filled follow button with a dropdown arrow.
                styleFollowButton(btnRequestMembership, context, screenName)
            }
        } else if (resultData.access != null && ("private".equals(resultData.access, ignoreCase = true) || "Unlisted".equals(resultData.access, ignoreCase = true))) {
            // Private and unlisted sites share the member and follower handling used for public
            // sites.
            if (resultData.isMember) {
                btnRequestMembership.setVisibility(View.VISIBLE)
                btnRequestMembership.text = context.getString(R.string.site_user_role_member)
                btnRequestMembership.background = outlineDrawable
                btnRequestMembership.setTextColor(AppPreferences.getBrandColor())
                tvBtnManageMemberShip.setVisibility(View.GONE)
                applyButtonPadding(context, btnRequestMembership, fadedText, screenName)
            } else if (resultData.isFollower) {
                btnRequestMembership.setVisibility(View.VISIBLE)
                btnRequestMembership.text = context.getString(R.string.sites_following)
                btnRequestMembership.background = outlineDrawable
                btnRequestMembership.setTextColor(AppPreferences.getBrandColor())
                applyButtonPadding(context, btnRequestMembership, fadedText, screenName)
            } else {
                //not following/member state
                if (AppPreferences.isSystemAdmin() || resultData.isManager) {
                    // A system admin or manager who is not yet a member gets a filled
                    // become-member button without an icon. A tap on it reaches bindMemberState
                    // through the listener in bindButtonState.
                    filledDrawable!!.setGradientType(GradientDrawable.LINEAR_GRADIENT)
                    filledDrawable!!.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
                    filledDrawable!!.setColor(AppPreferences.getBrandColor())
                    filledDrawable!!.setCornerRadius(AppUtils.pxScale(4f))
                    filledDrawable!!.setShape(GradientDrawable.RECTANGLE)
                    btnRequestMembership.background = filledDrawable
                    btnRequestMembership.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    btnRequestMembership.text = context.getString(R.string.site_user_role_become_member)
                    btnRequestMembership.setTextColor(Color.WHITE)
                    btnRequestMembership.setVisibility(View.VISIBLE)
                    applyButtonPadding(context, btnRequestMembership, true, screenName)
                } else if ("Unlisted".equals(resultData.access, ignoreCase = true)) {
                    btnRequestMembership.setVisibility(View.GONE)
                    tvBtnManageMemberShip.setVisibility(View.GONE)
                } else {
                    // On a private site an ordinary user gets a button only with the TERTIARY
                    // style: the pending view if access was already requested, otherwise the
                    // request button.
                    if (siteViewSource === ButtonStyle.TERTIARY) {
                        if (resultData.isAccessRequested) {
                            btnRequestMembership.setVisibility(View.GONE)
                            tvBtnManageMemberShip.setVisibility(View.VISIBLE)
                        } else {
                            styleRequestMembershipButton(btnRequestMembership, context, screenName)
                        }
                    } else {
                        //hide follow/join button in all other cases
                        btnRequestMembership.setVisibility(View.GONE)
                    }
                }
            }
        } else {
            //hide follow/join button in all other cases
            btnRequestMembership.setVisibility(View.GONE)
        }
    }

    /**
     * Styles the button with the filled "Request Membership" style.
     */
    fun styleRequestMembershipButton(btnRequestMembership: TextView, context: Context, screenName: String) {
        // Needs filledDrawable from a prior bindButtonState call.
        filledDrawable!!.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        filledDrawable!!.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
        filledDrawable!!.setColor(AppPreferences.getBrandColor())
        filledDrawable!!.setCornerRadius(AppUtils.pxScale(4f))
        filledDrawable!!.setShape(GradientDrawable.RECTANGLE)
        btnRequestMembership.background = filledDrawable
        btnRequestMembership.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // The click listener in bindButtonState matches this exact label to start
        // requestAccessWithState.
        btnRequestMembership.text = context.getString(R.string.site_user_role_request_membership)
        btnRequestMembership.setTextColor(Color.WHITE)
        btnRequestMembership.setVisibility(View.VISIBLE)
        // Full padding, since true is passed.
        applyButtonPadding(context, btnRequestMembership, true, screenName)
    }

    /**
     * Applies padding to button based on context (different screens need different padding).
     */
    private fun applyButtonPadding(context: Context, btnRequestMembership: TextView, fadedText: Boolean, screenName: String) {
        // The "site_dashbaord" and "site_about" screens keep whatever padding the view already
        // has. The test is exact and case-sensitive.
        if (screenName != "site_dashbaord") {
            if (screenName != "site_about") {
                // getDimension returns pixels as a float, and toInt truncates it; for example,
                // 12.75 becomes 12.
                val paddingHorizontal = context.resources.getDimension(R.dimen.margin_end_follow).toInt()
                val paddingVertical = context.resources.getDimension(R.dimen.margin_top_follow).toInt()

                // true gives symmetric padding from the two dimens. false clears all padding; the
                // plain role labels use false.
                if (fadedText) {
                    btnRequestMembership.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                } else {
                    btnRequestMembership.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Styles the button with regular "Follow" style (dropdown arrow drawable).
     */
    fun styleFollowButton(btnFollow: TextView, context: Context, screenName: String) {
        // Needs filledDrawable from a prior bind and restyles it in place.
        filledDrawable!!.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        filledDrawable!!.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
        filledDrawable!!.setColor(AppPreferences.getBrandColor())
        filledDrawable!!.setCornerRadius(AppUtils.pxScale(4f))
        filledDrawable!!.setShape(GradientDrawable.RECTANGLE)

        btnFollow.setVisibility(View.VISIBLE)

        // Dropdown arrow, unlike the arrow used by the member and following states.
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null as android.graphics.drawable.Drawable?, null, AppUtils.getDropdownArrow(context), null)
        btnFollow.compoundDrawablePadding = AppUtils.dipToPx(5f)

        btnFollow.setVisibility(View.VISIBLE)
        // This label matches neither label checked by the click listener, so a tap on it starts
        // nothing there.
        btnFollow.text = context.getString(R.string.profile_follow)
        btnFollow.background = filledDrawable
        btnFollow.setTextColor(Color.WHITE)
        applyButtonPadding(context, btnFollow, true, screenName)
    }

    /**
     * Styles button in "following" state with outline bg and text.
     */
    fun styleFollowingButton(btnFollow: TextView, context: Context, screenName: String) {
        // Restyles the shared outline in place. No text is set here, so callers supply the label.
        // outlineDrawable must already exist.
        outlineDrawable!!.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        outlineDrawable!!.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
        outlineDrawable!!.setCornerRadius(AppUtils.pxScale(4f))
        outlineDrawable!!.setShape(GradientDrawable.RECTANGLE)

        btnFollow.setVisibility(View.VISIBLE)
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null as android.graphics.drawable.Drawable?, null, AppUtils.getArrowDrawable(context), null)
        btnFollow.compoundDrawablePadding = AppUtils.dipToPx(5f)

        btnFollow.setVisibility(View.VISIBLE)
        btnFollow.background = outlineDrawable
        btnFollow.setTextColor(AppPreferences.getBrandColor())

        applyButtonPadding(context, btnFollow, true, screenName)
    }

    /**
     * Binds member state - sends the become-member request when the button offers it.
     */
    fun bindMemberState(btnFollow: TextView, membershipRequested: TextView, requestMembershipButton: TextView, resultData: SiteDetails2, context: Context, screenName: String) {
        // The request is sent only when the label reads become member. The member-state UI below
        // is applied in every case.
        if (requestMembershipButton.getText().toString().equals(context.getString(R.string.site_user_role_become_member), ignoreCase = true)) {
            // body becomes the first call argument; bodyData is sent as a JSON string in the
            // second.
            val body: MutableMap<String, Any> = WeakHashMap()
            val bodyData: MutableMap<String, Any> = WeakHashMap()

            // A follower gets a permission change to member for the current user. Anyone else is
            // added through addPeople with a userDetail array holding one entry.
            if (resultData.isFollower) {
                body["siteId"] = resultData.siteId
                body["sfUserId"] = AppPreferences.getSfUserId()
                body["action"] = "setPeoplePermission"
                bodyData["siteId"] = resultData.siteId
                bodyData["sfUserId"] = AppPreferences.getSfUserId()
                bodyData["permission"] = "member"
                bodyData["provider"] = ""
                // Marked as a member before the request completes. The error handler reverts this.
                resultData.setIsMember(true)
            } else {
                body["siteId"] = resultData.siteId
                body["action"] = "addPeople"
                bodyData["siteId"] = resultData.siteId
                val memberBodyData = WeakHashMap<String, Any>()
                memberBodyData["sfUserId"] = AppPreferences.getSfUserId()
                memberBodyData["membershipType"] = "member"
                // bodyData serialises to an object with siteId and a userDetail array of one
                // object holding sfUserId and membershipType "member". Key order is not fixed.
                bodyData["userDetail"] = JSONArray().put(JSONObject(memberBodyData))
                resultData.setIsMember(true)
            }
            val disposable = siteMembershipRepository
                .restInterface
                .becomeMember(body, JSONObject(bodyData).toString())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({}, {
                    // On failure the flag is reverted and the whole button is rebound with the
                    // stored style, replacing the member label.
                    resultData.setIsMember(false)
                    bindButtonState(membershipRequested, btnFollow, context, resultData, screenName, siteViewSource)
                })
            // The subscription is disposed with the view model.
            addToDisposable(disposable)

            // Posted right after subscribing, before any response, so listeners hear of the join
            // even if the request later fails.
            val event = SiteActivityEvent()
            event.siteId = resultData.siteId
            event.action = "becomemember"
            RxBus.getInstance().post(event)
        }

        // The member state is drawn at once, without waiting for the server.
        btnFollow.setVisibility(View.VISIBLE)
        btnFollow.text = context.getString(R.string.site_user_role_member)
        btnFollow.background = outlineDrawable
        styleFollowingButton(btnFollow, context, screenName)
        btnFollow.setTextColor(AppPreferences.getBrandColor())
        membershipRequested.setVisibility(View.GONE)
        // The confirmation dialog also appears before the response arrives.
        DialogHelper().showMessageDialog(context, 0, R.string.site_user_role_member_alert_title)
        applyButtonPadding(context, btnFollow, true, screenName)
    }

    /**
     * Joins the listed site at once (a public site): a follower is made a member, anyone else is
     * added as one; the row then shows the member state (followButton stays as the caller left it).
     */
    fun joinSite(btnFollow: TextView, membershipRequested: TextView, followButton: TextView, site: com.oblalin.aurora.commons.model.home.Latest, context: Context, screenName: String) {
        // Unlike bindMemberState, the view changes only on success; a failure leaves the row as it
        // was.
        val body: MutableMap<String, Any> = WeakHashMap()
        val bodyData: MutableMap<String, Any> = WeakHashMap()
        body["siteId"] = site.siteId
        bodyData["siteId"] = site.siteId
        // Either flag counts. A null flag counts as not following, since only true matches.
        if (site.isFollower == true || site.follower == true) {
            body["sfUserId"] = AppPreferences.getSfUserId()
            body["action"] = "setPeoplePermission"
            bodyData["sfUserId"] = AppPreferences.getSfUserId()
            bodyData["permission"] = "member"
            bodyData["provider"] = ""
        } else {
            body["action"] = "addPeople"
            val memberBodyData = WeakHashMap<String, Any>()
            memberBodyData["sfUserId"] = AppPreferences.getSfUserId()
            memberBodyData["membershipType"] = "member"
            bodyData["userDetail"] = JSONArray().put(JSONObject(memberBodyData))
        }
        // Same request shape as bindMemberState, built from the listing model's fields.
        val disposable = siteMembershipRepository
            .restInterface
            .becomeMember(body, JSONObject(bodyData).toString())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // The site activity event is posted only after the server succeeds.
                val event = SiteActivityEvent()
                event.siteId = site.siteId
                event.action = "becomemember"
                RxBus.getInstance().post(event)

                // Member state: outline background, arrow icon and full padding, with the pending
                // view hidden.
                btnFollow.setVisibility(View.VISIBLE)
                btnFollow.text = context.getString(R.string.site_user_role_member)
                btnFollow.background = outlineDrawable
                styleFollowingButton(btnFollow, context, screenName)
                btnFollow.setTextColor(AppPreferences.getBrandColor())
                membershipRequested.setVisibility(View.GONE)
                applyButtonPadding(context, btnFollow, true, screenName)
            }, {})
        // Errors reach the empty handler and are dropped.
        addToDisposable(disposable)
    }

    /**
     * Handles membership request flow (for private sites).
     * Shows the pending state and sends the membership request.
     */
    fun requestAccessWithState(btnFollow: TextView, membershipRequested: TextView, btnFollow1: TextView, resultData: SiteDetails2, context: Context) {
        // Pending state shown before the request completes.
        membershipRequested.setVisibility(View.VISIBLE)
        btnFollow.setVisibility(View.GONE)
        val body: MutableMap<String, Any> = WeakHashMap()
        // The site id is sent under "data" and copied into a new map typed for the repository
        // call.
        body["data"] = resultData.siteId
        // Success keeps the pending view. Failure restores the button and hides the pending view.
        val disposable = siteMembershipRepository.getSiteMembership(WeakHashMap<Any?, Any?>(body))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ }, {
                membershipRequested.setVisibility(View.GONE)
                btnFollow.setVisibility(View.VISIBLE)
            })
        addToDisposable(disposable)
    }

    /**
     * Handles leaving a site and rebinds the button once the request succeeds.
     */
    fun leaveSite(resultData: SiteDetails2, hashMap: WeakHashMap<String?, Any?>, membershipRequested: TextView, btnFollow: TextView, context: Context, screenName: String) {
        // The same map is sent both as a map argument and as its JSON string. On success the
        // button is rebound with the stored siteViewSource, resultData no longer a member.
        val disposable = siteMembershipRepository.restInterface.leaveSite(hashMap, JSONObject(hashMap).toString())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ result: UpdateVideoStatusResponse? ->
                resultData.setIsMember(false)
                bindButtonState(membershipRequested, btnFollow, context, resultData, screenName, siteViewSource)
            }, { throwable: Throwable? -> })
        // The error handler is empty, so a failed leave leaves the button in its member state. The
        // subscription is disposed with the view model.
        addToDisposable(disposable)
    }

    /**
     * Sends a membership request for a site.
     */
    fun requestAccess(membershipRequested: TextView, siteId: String) {
        // Same request as requestAccessWithState, but without view changes. Both outcomes are
        // ignored, so the caller gets no result signal.
        val body: MutableMap<String, Any> = WeakHashMap()
        body["data"] = siteId
        // Scheduled like the other requests, with an empty handler for each outcome.
        val disposable = siteMembershipRepository.getSiteMembership(WeakHashMap<Any?, Any?>(body))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ }, { })
        // Disposed with the view model.
        addToDisposable(disposable)
    }
}
