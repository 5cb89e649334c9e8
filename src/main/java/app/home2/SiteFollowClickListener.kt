/*
 * Decides what a tap on a site's follow button does from the text the button shows. "Become
 * member" joins at once, "request membership" files a request, and any other text builds an action
 * sheet offering follow, unfollow or leave, plus a membership request control. Mode 0 casts the
 * owner to MembershipButtonBinder and the data to SiteDetails2; other modes cast them to the
 * presenter alias and a Latest row. Each branch uses its own layout, analytics call, listeners and
 * network-error helper. The sheet dialog and its inflated view sit in Ref.ObjectRef holders so the
 * nested listeners and BottomSheetShowListener all reach the same instances.
 */
package app.home2

import analytics.events.AnalyticsEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import com.oblalin.aurora.zeus.NetworkActivity as ZeusNetworkActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment as ZeusObvaFenBaseFragment
import app.util.CommonUtils
import kotlin.jvm.internal.Ref
import app.ui.sheet.ActionSheetDialog
import app.site.model.SiteDetails2
import app.ui.AppUtils
import app.ui.ViewUtils
import app.config2.AppPreferences
import analytics.events.AnalyticsEvent as ZeusAnalyticsEvent
import app.obvafen.MembershipButtonPresenter as MembershipViewModel
import app.obvafen.SiteActionClickListener
import app.ui.AppUtils as ZeusUtils

/**
 * Handles a click on the follow button of a site. Mode 0 works on the sfcore site model,
 * any other mode on the zeus [Latest] table row.
 */
class SiteFollowClickListener(
    private val btnFollow: TextView,
    private val context: Context,
    private val owner: ViewModel,
    private val screenName: String,
    private val membershipRequested: TextView,
    private val resultData: Any,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * The casts in each branch follow the mode. Passing an owner or data object of another type
     * fails with a ClassCastException when the button is tapped, not when the listener is built.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val owner = owner as MembershipButtonBinder
                val resultData = resultData as SiteDetails2
                if (AppUtils.isNetworkAvailable()) {
                    // Text is compared case-insensitively with localized strings, so the chosen
                    // path depends on the button's current label in the active language resources.
                    if (btnFollow.text.toString().equals(context.getString(R.string.site_user_role_become_member), ignoreCase = true)) {
                        owner.logSiteAction(AnalyticsEvent.siteActions, ObvaFenBaseFragment.titlehere, "become_member" ,  screenName)
                        // btnFollow is passed twice, once as the follow button and once in the
                        // request-button position.
                        owner.bindMemberState(this.btnFollow, this.membershipRequested, this.btnFollow, resultData, this.context, this.screenName)
                    } else if (btnFollow.text.toString().equals(context.getString(R.string.site_user_role_request_membership), ignoreCase = true)) {
                        owner.logSiteAction(AnalyticsEvent.siteActions, ObvaFenBaseFragment.titlehere, "request_membership" ,  screenName)
                        owner.requestAccessWithState( this.btnFollow, this.membershipRequested, this.btnFollow, resultData, this.context)
                    } else {
                        // Any other label opens the sheet. A new dialog and a new inflated layout
                        // are created on every such tap.
                        val dialog = Ref.ObjectRef<ActionSheetDialog>()
                        dialog.element = ActionSheetDialog(context)
                        val siteMembershipView = Ref.ObjectRef<View>()
                        siteMembershipView.element =
                            LayoutInflater.from(context).inflate(R.layout.sf_site_membership_layout, null)
                        val siteMembershipViewLayout = siteMembershipView.element
                        val siteNameTextView =
                            siteMembershipViewLayout.findViewById<TextView>(R.id.siteName)
                        val followButton = siteMembershipViewLayout.findViewById<TextView>(R.id.followButton)
                        val requestMembershipButtonLayout: LinearLayout = siteMembershipViewLayout.findViewById(
                            R.id.requestMembershipButtonLayout)
                        val requestMembershipButton =
                            siteMembershipViewLayout.findViewById<TextView>(R.id.requestMembershipButton)
                        val cancelAction = siteMembershipViewLayout.findViewById<TextView>(R.id.cancelAction)
                        // isChanged records whether the label matched follow, following or member.
                        // If none matched, listeners are still attached but the sheet is never
                        // shown.
                        var isChanged = false

                        cancelAction.setOnClickListener { dialog.element?.dismiss() }

                        siteNameTextView.setText(resultData.title)
                        // For example, a button reading "Following" gives a sheet action reading
                        // unfollow in the warning colour. A member gets leave site in the warning
                        // colour and the request row hidden.
                        if (btnFollow.text.toString().equals(context.getString(R.string.profile_follow), ignoreCase = true)) {
                            followButton.setText(context.getString(R.string.site_follow))
                            followButton.setTextColor(context.getColor(R.color.bluecolor))
                            isChanged = true
                        } else if (btnFollow.text.toString().equals(context.getString(R.string.sites_following), ignoreCase = true)) {
                            followButton.setText(context.getString(R.string.site_unfollow))
                            followButton.setTextColor(context.getColor(R.color.warning3))
                            isChanged = true
                        } else if (btnFollow.text.toString().equals(context.getString(R.string.site_user_role_member), ignoreCase = true)) {
                            requestMembershipButtonLayout.visibility = View.GONE
                            followButton.setText(context.getString(R.string.site_user_role_leave_site))
                            followButton.setTextColor(context.getColor(R.color.warning3))
                            isChanged = true
                        }
                        // For non-members, the stored request flag decides the layout. Already
                        // requested shows the requested label and hides the row; otherwise the row
                        // is shown and the label hidden. The inner non-member check repeats the
                        // outer one and is always true here.
                        if (!resultData.isMember) {
                            if (resultData.isAccessRequested) {
                                membershipRequested.visibility = View.VISIBLE
                                requestMembershipButtonLayout.visibility = View.GONE
                            } else if (!resultData.isMember) {
                                membershipRequested.visibility = View.GONE
                                requestMembershipButtonLayout.visibility = View.VISIBLE
                            }
                        }

                        // Privileged roles see the become-member label, which matches the direct
                        // join that RequestMembershipClickListener performs for them.
                        if (AppPreferences.isSystemAdmin() || AppPreferences.isAppManager()) {
                            requestMembershipButton.setText(context.getString(R.string.site_user_role_become_member))
                        } else {
                            requestMembershipButton.text = context.getString(R.string.site_user_role_request_membership)
                        }

                        // The sheet reference, the sheet's follow button, the model and the outer
                        // views are handed to SiteActionClickListener in mode 2.
                        followButton.setOnClickListener( SiteActionClickListener(dialog, followButton, context, resultData, owner, screenName, btnFollow, membershipRequested, 2))

                        // The whole row layout takes the tap, not just its text view. The same
                        // dialog reference lets that listener dismiss this sheet.
                        requestMembershipButtonLayout.setOnClickListener(
                           RequestMembershipClickListener( requestMembershipButtonLayout,owner,screenName, btnFollow,membershipRequested,requestMembershipButton,resultData,context,dialog)
                        )

                        // The sheet is only filled and shown when one of the three labels matched.
                        if (isChanged) {
                            dialog.element?.setContentView(siteMembershipViewLayout)
                            // On a landscape tablet, the peek height is set to the content's
                            // height once the dialog shows. The inflated view gets a parent only
                            // after setContentView, so this lookup must come after that call.
                            // BottomSheetBehavior.from is given that parent.
                            if (AppUtils.isTabletLandscape(context)) {
                                val mBehavior = BottomSheetBehavior.from(
                                    siteMembershipViewLayout.parent as View
                                )
                                dialog.element?.setOnShowListener(
                                    BottomSheetShowListener(
                                        mBehavior,
                                        siteMembershipView,
                                        0
                                    )
                                )
                            }
                            dialog.element?.show()
                        }
                    }
                } else   if (context is NetworkActivity) {
                    // Without network, an error is shown only when the context is a
                    // NetworkActivity; with any other context the tap has no effect.
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
                }
            }
            else -> {
                // Same flow as mode 0, differing in the owner and data types, the layout and the
                // details noted below.
                val owner = owner as MembershipViewModel
                val resultData = resultData as Latest
                if (ZeusUtils.isNetworkAvailable()) {
                    if (btnFollow.text.toString().equals(context.getString(R.string.site_user_role_become_member), ignoreCase = true)) {
                        owner.trackSiteAction(ZeusAnalyticsEvent.siteActions, ZeusObvaFenBaseFragment.titlehere, "become_member", screenName)
                        owner.bindMemberState(this.btnFollow, this.membershipRequested, this.btnFollow, resultData, this.context, this.screenName)
                    } else if (btnFollow.text.toString().equals(context.getString(R.string.site_user_role_request_membership), ignoreCase = true)) {
                        owner.trackSiteAction(ZeusAnalyticsEvent.siteActions, ZeusObvaFenBaseFragment.titlehere, "request_membership", screenName)
                        owner.showRequestedState(this.btnFollow, this.membershipRequested, this.btnFollow, resultData, this.context)
                    } else {
                        val dialog = Ref.ObjectRef<ActionSheetDialog>()
                        dialog.element = ActionSheetDialog(context)
                        val siteMembershipView = Ref.ObjectRef<View>()
                        siteMembershipView.element =
                            LayoutInflater.from(context).inflate(R.layout.site_membership_layout, null)
                        val siteMembershipViewLayout = siteMembershipView.element
                        val siteNameTextView =
                            siteMembershipViewLayout.findViewById<TextView>(R.id.siteName)
                        val cancelAction = siteMembershipViewLayout.findViewById<TextView>(R.id.cancelAction)
                        val followButton = siteMembershipViewLayout.findViewById<TextView>(R.id.followButton)
                        val requestMembershipButton =
                            siteMembershipViewLayout.findViewById<TextView>(R.id.requestMembershipButton)
                        var isChanged = false

                        // Cancel uses DialogDismissListener with mode 5, which falls to its
                        // ActionSheetDialog case and dismisses the dialog in the shared reference.
                        cancelAction.setOnClickListener(DialogDismissListener(dialog, 5))

                        siteNameTextView.setText(resultData.getTitle())
                        if (btnFollow.text.toString().equals(context.getString(R.string.profile_follow), ignoreCase = true)) {
                            followButton.setText(context.getString(R.string.site_follow))
                            followButton.setTextColor(context.getColor(R.color.bluecolor))
                            isChanged = true
                        } else if (btnFollow.text.toString().equals(context.getString(R.string.sites_following), ignoreCase = true)) {
                            followButton.setText(context.getString(R.string.site_unfollow))
                            followButton.setTextColor(context.getColor(R.color.warning3))
                            isChanged = true
                        } else if (btnFollow.text.toString().equals(context.getString(R.string.site_user_role_member), ignoreCase = true)) {
                            // This layout has no separate request row, so the member case hides
                            // the request button itself.
                            ViewUtils.hide(requestMembershipButton)
                            followButton.setText(context.getString(R.string.site_user_role_leave_site))
                            followButton.setTextColor(context.getColor(R.color.warning3))
                            isChanged = true
                        }
                        // Unlike mode 0, this branch only ever shows the requested label. When no
                        // request exists, membershipRequested keeps whatever visibility it already
                        // had.
                        if (!resultData.isMember() && resultData.isAccessRequested()) {
                            membershipRequested.visibility = View.VISIBLE
                            ViewUtils.hide(requestMembershipButton)
                        }

                        // Once a request exists, the request button is gone whatever the member
                        // state. Otherwise its label is picked by the two e_2 checks.
                        if (!resultData.isAccessRequested()) {
                            if (e_2.f0() || e_2.u()) {
                                requestMembershipButton.setText(context.getString(R.string.site_user_role_become_member))
                            } else {
                                requestMembershipButton.text = context.getString(R.string.site_user_role_request_membership)
                            }
                        } else {
                            requestMembershipButton.visibility = View.GONE
                        }

                        // This branch passes mode 0 to SiteActionClickListener, where the other
                        // branch passes mode 2.
                        followButton.setOnClickListener(SiteActionClickListener(dialog, followButton, context, resultData, owner, screenName, btnFollow, membershipRequested, 0))

                        // The request button uses the other SiteActionClickListener constructor,
                        // which takes the dialog reference last.
                        requestMembershipButton.setOnClickListener(
                            SiteActionClickListener(requestMembershipButton, owner, screenName, btnFollow, membershipRequested, resultData, context, dialog)
                        )

                        if (isChanged) {
                            dialog.element?.setContentView(siteMembershipViewLayout)
                            // BottomSheetShowListener mode 1 reads the same ObjectRef view as mode
                            // 0, so both set the peek height the same way.
                            if (ZeusUtils.isTabletLandscape(context)) {
                                val mBehavior = BottomSheetBehavior.from(
                                    siteMembershipViewLayout.parent as View
                                )
                                dialog.element?.setOnShowListener(
                                    BottomSheetShowListener(
                                        mBehavior,
                                        siteMembershipView,
                                        1
                                    )
                                )
                            }
                            dialog.element?.show()
                        }
                    }
                } else if (context is ZeusNetworkActivity) {
                    // As in mode 0, without network and with a context that is not a
                    // ZeusNetworkActivity, the tap does nothing.
                    CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
                }
            }
        }
    }
}
