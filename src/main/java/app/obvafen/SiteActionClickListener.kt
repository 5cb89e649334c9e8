/*
 * A click handler for a site action sheet that follows, unfollows or leaves a site, or requests
 * membership, and then updates the follow buttons to match. kind picks the path. Kind 0 works on a
 * Latest with MembershipButtonPresenter and ContentActions, and kind 1 requests membership on a
 * Latest. Any other value works on SiteDetails2 with MembershipButtonBinder and
 * SyncServerOperations. resultData and target are cast to those types, so they must match the
 * kind. Server calls are subscribed on the io scheduler and observed on ui, and their disposables
 * go to the target. Their results reach MembershipRedirectAction, PrivateSiteRedirectAction or
 * MembershipViewAction. The shared dialog reference must hold a dialog whenever the network is up,
 * because it is dismissed with !!.
 */
package app.obvafen

import analytics.events.AnalyticsEvent
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.sync.EventSubject
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment
import app.ui.AppUtils
import app.ui.ViewUtils
import app.api.ContentActions
import app.ui.sheet.ActionSheetDialog
import app.events3.TextPair
import bus.RxBus
import app.site.model.SiteDetails2
import org.json.JSONObject
import app.config2.AppPreferences
import app.social.campaign.FunctionConsumer
import feed.event.SiteActivityEvent
import app.home2.MembershipButtonBinder
import sitepanel.MembershipViewAction
import app.home2.PrivateSiteRedirectAction
import app.callbacks2.SyncServerOperations
import app.devicetoken.AppDialogs
import app.devicetoken.NetworkUtils
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

class SiteActionClickListener(
    private val dialog: Ref.ObjectRef<ActionSheetDialog>,
    private val followButton: TextView,
    private val context: Context,
    private val resultData: Any,
    private val target: ViewModel,
    private val screenName: String,
    private val btnFollow: TextView,
    private val membershipRequested: TextView,
    private val kind: Int
) : View.OnClickListener {

    /**
     * This form fixes kind to 1, so every click goes to requestMembership and the target and data
     * must be a MembershipButtonPresenter and a Latest.
     */
    constructor(
        followButton: TextView,
        target: MembershipButtonPresenter,
        screenName: String,
        btnFollow: TextView,
        membershipRequested: TextView,
        resultData: Latest,
        context: Context,
        dialog: Ref.ObjectRef<ActionSheetDialog>
    ) : this(dialog, followButton, context, resultData, target, screenName, btnFollow, membershipRequested, 1) {
    }

    // kind 0: follow actions on a Latest site, 1: membership request, otherwise: follow actions on SiteDetails2
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                targetAdapter(membershipRequested, screenName)
                return
            }
            1 -> {
                requestMembership()
                return
            }
            else -> {
                invoke()
            }
        }
    }

    /**
     * Handles the SiteDetails2 path. With a network it dismisses the dialog and then follows,
     * unfollows or leaves the site, depending on the follow button's text. Without one it only
     * reports ERROR_INTERNETCONNECTION through the binder. Text that matches none of the three
     * strings dismisses the dialog and does nothing else.
     */
    fun invoke() {
        if (AppUtils.isNetworkAvailable()) {
            dialog.element!!.dismiss()
            // Only the follow and unfollow branches fill this map; leave-site builds its own map
            // with the user id added.
            val options = WeakHashMap<String, Any>()


            // The branches are tried in order with substring matching, so the first resource
            // string found in the button text decides the action.
            if (followButton.text.toString()
                    .contains(context.getString(R.string.site_follow))
            ) {
                options["siteId"] = (resultData as SiteDetails2).siteId
                options["action"] = "followSite"
                // The local model is changed before the server call, so the follower flag is
                // already true while the request is still running.
                resultData.setFollower(true)
                (target as MembershipButtonBinder).logSiteAction(
                    AnalyticsEvent.siteActions,
                    com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment.screenTitle,
                    "follow",
                    screenName
                )
                // The boolean is true for a follow; the unfollow branch passes false with the same
                // map.
                SyncServerOperations.getInstance()
                    .followSite(context, options, true, resultData as SiteDetails2)
                btnFollow.text = context.getString(R.string.sites_following)
            } else if (followButton.text.toString()
                    .contains(context.getString(R.string.site_unfollow))
            ) {
                options["siteId"] = (resultData as SiteDetails2).siteId
                options["action"] = "unFollowSite"
                resultData.setFollower(false)
                btnFollow.text = context.getString(R.string.profile_follow)
                (target as MembershipButtonBinder).styleFollowButton(btnFollow, context, screenName)
                (target as MembershipButtonBinder).logSiteAction(
                    AnalyticsEvent.siteActions,
                    com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment.screenTitle,
                    "unfollw",
                    screenName
                )
                SyncServerOperations.getInstance()
                    .followSite(context, options, false, resultData as SiteDetails2)

            } else if (followButton.text.toString()
                    .contains(context.getString(R.string.site_user_role_leave_site))
            ) {
                // siteId and the stored sfUserId are sent both as a map and as that map's JSON
                // text. The local model drops both the member and the follower flags before the
                // call. On success, PrivateSiteRedirectAction with kind 1 runs, and on error,
                // MembershipViewAction with code 3 runs.
                val leaveSite = WeakHashMap<String, Any>()
                leaveSite["siteId"] = (resultData as SiteDetails2).siteId
                leaveSite["sfUserId"] = AppPreferences.getSfUserId()
                resultData.setIsMember(false)
                resultData.setFollower(false)
                (target as MembershipButtonBinder).styleFollowButton(btnFollow, context, screenName)
                (target as MembershipButtonBinder).logSiteAction(
                    AnalyticsEvent.siteActions,
                    com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment.screenTitle,
                    "leave_site",
                    screenName
                )
                (target as MembershipButtonBinder).addToDisposable(
                    (target as MembershipButtonBinder).siteMembershipRepository.restInterface.leaveSite(
                        leaveSite,
                        JSONObject(leaveSite as Map<*, *>).toString()
                    ).subscribeOn((target as MembershipButtonBinder).schedulerProvider.io())
                        .observeOn((target as MembershipButtonBinder).schedulerProvider.ui())
                        .subscribe(
                            FunctionConsumer(11, PrivateSiteRedirectAction(membershipRequested, resultData, target as MembershipButtonBinder, btnFollow, context, screenName, 1)),
                            FunctionConsumer(12, MembershipViewAction(membershipRequested, 3))
                        )
                )

                // This is posted right after subscribing, not from the result, so RxBus listeners
                // receive leavesite whether or not the server request succeeds.
                val event = SiteActivityEvent()
                event.siteId = resultData.siteId
                event.action = "leavesite"
                RxBus.getInstance().post(event)


            }
            return
        } else {
            (target as MembershipButtonBinder).showNetworkFailError(
                context,
                Throwable("ERROR_INTERNETCONNECTION")
            )
            return
        }
    }

    /**
     * The Latest counterpart of invoke uses the same three text-matched branches. It differs in
     * four ways: NetworkUtils does the network check, ContentActions sends the follow calls,
     * MembershipButtonPresenter styles and tracks, and the leave event goes to EventSubject
     * instead of RxBus. onClick passes the fields of the same names, so the shadowing parameters
     * hold the same values.
     */
    fun targetAdapter(membershipRequested: TextView, screenName: String) {
        if (NetworkUtils.isNetworkAvailable()) {
            dialog.element!!.dismiss()
            // Only the action key is put here; the Latest is passed to followSite alongside the
            // map.
            val options = WeakHashMap<String, Any>()


            if (followButton.text.toString()
                    .contains(context.getString(R.string.site_follow))
            ) {
                options["action"] = "follow"
                (resultData as Latest).setFollower(true)
                (target as MembershipButtonPresenter).trackSiteAction(
                    AnalyticsEvent.siteActions,
                    ObvaFenBaseFragment.titlehere,
                    "follow",
                    screenName
                )
                ContentActions.getInstance().followSite(context, options, true, resultData as Latest)
                btnFollow.text = context.getString(R.string.sites_following)
            } else if (followButton.text.toString()
                    .contains(context.getString(R.string.site_unfollow))
            ) {
                options["action"] = "unfollow"
                (resultData as Latest).setFollower(false)
                btnFollow.text = context.getString(R.string.profile_follow)
                (target as MembershipButtonPresenter).applyFollowStyle(
                    btnFollow,
                    context,
                    screenName
                )
                (target as MembershipButtonPresenter).trackSiteAction(
                    AnalyticsEvent.siteActions,
                    ObvaFenBaseFragment.titlehere,
                    "unfollw",
                    screenName
                )
                ContentActions.getInstance().followSite(
                    context,
                    options,
                    false,
                    resultData as Latest
                )

            } else if (followButton.text.toString()
                    .contains(context.getString(R.string.site_user_role_leave_site))
            ) {
                (resultData as Latest).setIsMember(false)
                (resultData as Latest).setFollower(false)
                (target as MembershipButtonPresenter).applyFollowStyle(
                    btnFollow,
                    context,
                    screenName
                )
                (this.target as MembershipButtonPresenter).trackSiteAction(
                    AnalyticsEvent.siteActions,
                    ObvaFenBaseFragment.titlehere,
                    "leave_site",
                    screenName
                )
                (this.target as MembershipButtonPresenter).addToDisposable(
                    (this.target as MembershipButtonPresenter).siteMembershipRepository.restInterface.leaveSite(
                        (resultData as Latest).siteId
                    ).subscribeOn((this.target as MembershipButtonPresenter).schedulerProvider.io())
                        .observeOn((this.target as MembershipButtonPresenter).schedulerProvider.ui())
                        .subscribe(
                            FunctionConsumer(
                                14,
                                MembershipRedirectAction(
                                    membershipRequested,
                                    (resultData as Latest),
                                    (this.target as MembershipButtonPresenter),
                                    btnFollow,
                                    context,
                                    screenName,
                                    1
                                )
                            ),
                            FunctionConsumer(
                                15,
                                MembershipViewAction(membershipRequested, 11)
                            )
                        )
                )

                // Emitted right after subscribing, so listeners get leavesite whatever the
                // outcome. The success callback is MembershipRedirectAction with kind 1, which
                // hides the requested label and may restyle or redirect for private or unlisted
                // sites. The error callback is MembershipViewAction with code 11.
                val rt = TextPair()
                rt.first = (resultData as Latest).siteId
                rt.second = "leavesite"
                EventSubject.getInstance().emit(rt)


            }
            return
        } else {
            (target as MembershipButtonPresenter).showNetworkFailError(
                context,
                Throwable("ERROR_INTERNETCONNECTION")
            )
            return
        }
    }

    /**
     * The casts run before the network check, so a wrong target or data type fails on every click,
     * online or not.
     */
    fun requestMembership() {
        val presenter = target as MembershipButtonPresenter
        val latest = resultData as Latest
        if (NetworkUtils.isNetworkAvailable()) {
            // When both e_2 checks are false, a request is sent: the requested label is shown, an
            // alert appears, the call is made, and the model and EventSubject are updated at once.
            // Otherwise the follow button is hidden and bindMemberState sets the member view
            // directly, with no server call here.
            if (!e_2.u() && !e_2.f0()) {
                membershipRequested.visibility = View.VISIBLE
                AppDialogs().showAlert(
                    context,
                    R.string.site_membership_request_alert_title,
                    R.string.site_membership_request_alert_description
                )
                presenter.trackSiteAction(
                    AnalyticsEvent.siteActions,
                    ObvaFenBaseFragment.titlehere,
                    "request_membership",
                    screenName
                )
                presenter.addToDisposable(
                    presenter.siteMembershipRepository.requestMembership(latest.siteId)
                        .subscribeOn(presenter.schedulerProvider.io())
                        .observeOn(presenter.schedulerProvider.ui())
                        .subscribe(
                            FunctionConsumer(18, MembershipViewAction(membershipRequested, 12)),
                            FunctionConsumer(19, MembershipViewAction(membershipRequested, 13))
                        )
                )
                // This is set right after subscribing, so the model marks the request as made
                // before the server answers. A failure goes only to MembershipViewAction with code
                // 13.
                latest.setMembershipRequested(true)

                val rt = TextPair()
                rt.first = latest.siteId
                rt.second = "requestmember"
                EventSubject.getInstance().emit(rt)
            } else {
                ViewUtils.hide(followButton)
                presenter.trackSiteAction(
                    AnalyticsEvent.siteActions,
                    ObvaFenBaseFragment.titlehere,
                    "become_member",
                    screenName
                )
                presenter.bindMemberState(btnFollow, membershipRequested, followButton, latest, context, screenName)
            }
            // Dismissed after either branch and only when online; offline the sheet stays open and
            // only the network error is shown.
            dialog.element!!.dismiss()
        } else {
            presenter.showNetworkFailError(
                context,
                Throwable("ERROR_INTERNETCONNECTION")
            )
        }
    }

}
