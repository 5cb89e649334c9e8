/*
 * Handles a tap on an option in a site row's popup balloon (follow, unfollow, leave, or request or
 * grant membership), updating the row's in-memory models, the local database, the server and other
 * listeners. Three constructors set a type code along with either the sfcore models (SiteDetails2,
 * SiteItem, MembershipButtonBinder) or the zeus models (Latest, zeus SiteItem,
 * MembershipButtonPresenter). onClick branches on that code. Types 0 and 2 pick the action from
 * the text of mButtonPopRequest. Type 1 and the else branch handle membership. Every branch does
 * nothing at all when AppUtils reports no network.
 */
package app.sitelist

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.api.ContentActions
import app.callbacks2.SyncServerOperations
import app.config2.AppPreferences
import app.context.BaseApplication
import app.devicetoken.AppDialogs
import app.events3.TextPair
import app.home2.MembershipButtonBinder
import app.obvafen.MembershipButtonPresenter
import app.sync.EventSubject
import app.ui.AppUtils
import app.ui.DialogHelper
import app.site.model.SiteDetails2
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import feed.event.SiteActivityEvent
import bus.RxBus
import kotlin.jvm.internal.Ref
import prefs.PrefsHolder
import database.DatabaseManager
import java.util.WeakHashMap

/**
 * One instance is built per row, so its fields are fixed at construction and read back in onClick;
 * the adapter position and models it captured are what a later click acts on.
 */
class SiteFollowClickListener : View.OnClickListener {
    private var membershipRequestedLayout: LinearLayout? = null
    private var binder: MembershipButtonBinder? = null
    private var siteDetails: SiteDetails2? = null
    private var mContext: BaseApplication
    private var mSiteItem: SiteItem? = null
    private var mZeusSiteItem: com.oblalin.aurora.zeus.home.model.site.SiteItem? = null
    /**
     * Its text decides the action in types 0 and 2, and it is passed to the member-state binding
     * in the membership branches.
     */
    private var mButtonPopRequest: TextView
    /**
     * Follow button that gets relabelled and restyled after follow, unfollow or leave.
     */
    private var mButtonPopFollow: TextView
    private var mButtonPopLeave: TextView
    /**
     * Only the first constructor sets this. Types 0 and 2 either write the updated item back at
     * mPosition or remove that entry.
     */
    private var mSiteList: ArrayList<Any?>? = null
    private var mAdapter: SiteListAdapter? = null
    /**
     * Index used for mSiteList and for adapter notifications alike, so it must still match the row
     * when the click happens.
     */
    private var mPosition: Int = 0
    /**
     * Held through an ObjectRef, so element is read at click time and dismisses whatever balloon
     * the caller stored there after building this listener.
     */
    private var menu: Ref.ObjectRef<Balloon>
    /**
     * Passed unchanged to every binder and presenter styling or membership call.
     */
    private var mScreenName = "home_dashbaord"
    /**
     * Selects the onClick branch: 0 or the caller's value from the first constructor, 1 from the
     * second, 3 from the third.
     */
    private var type: Int = 0
    private var presenter: MembershipButtonPresenter? = null
    private var latest: Latest? = null

    /**
     * Models arrive as Any and ViewModel and are cast with as?, so an object of the wrong kind
     * leaves its field null and the matching !! in onClick throws on click.
     */
    constructor (menu: Ref.ObjectRef<Balloon>, mButtonPopRequest: TextView, context: BaseApplication, siteDetails: Any, siteItem: Any, mButtonPopFollow: CustomTextView_Semibold, siteList: ArrayList<Any?>, position: Int, adapter: SiteListAdapter, viewModel: ViewModel, mButtonPopLeave: CustomTextView_Regular, type: Int) {
        this.type = type
        this.menu = menu
        this.mButtonPopRequest = mButtonPopRequest
        this.mContext = context
        // Type 0 carries the sfcore site models, type 2 the zeus ones
        if (type == 0) {
            this.siteDetails = siteDetails as? SiteDetails2
            this.mSiteItem = siteItem as? SiteItem
            this.binder = viewModel as? MembershipButtonBinder
        } else {
            this.latest = siteDetails as? Latest
            this.mZeusSiteItem = siteItem as? com.oblalin.aurora.zeus.home.model.site.SiteItem
            this.presenter = viewModel as? MembershipButtonPresenter
        }
        this.mButtonPopFollow = mButtonPopFollow
        this.mButtonPopLeave = mButtonPopLeave
        this.mSiteList = siteList
        this.mAdapter = adapter
        this.mPosition = position
    }

    /**
     * Membership variant for sfcore models, fixed to type 1. mSiteList stays null, which its
     * branch never reads.
     */
    constructor(layout: LinearLayout?, binder: MembershipButtonBinder, mButtonPopFollow: CustomTextView_Semibold, mButtonPopLeave: CustomTextView_Regular, mButtonPopRequest: TextView, siteDetails: SiteDetails2,  context: BaseApplication, siteItem: SiteItem, adapter: SiteListAdapter, position: Int, menu: Ref.ObjectRef<Balloon>) {
        this.type = 1
        this.membershipRequestedLayout = layout
        this.binder = binder
        this.mButtonPopFollow = mButtonPopFollow
        this.mButtonPopLeave = mButtonPopLeave
        this.mButtonPopRequest = mButtonPopRequest
        this.siteDetails = siteDetails
        this.mContext = context
        this.mSiteItem = siteItem
        this.mAdapter = adapter
        this.mPosition = position
        this.menu = menu
    }

    /**
     * Membership variant for zeus models, fixed to type 3, handled by the else branch of onClick.
     */
    constructor(layout: LinearLayout?, presenter: MembershipButtonPresenter, mButtonPopFollow: CustomTextView_Semibold, mButtonPopLeave: CustomTextView_Regular, mButtonPopRequest: TextView, latest: Latest, context: BaseApplication, siteItem: com.oblalin.aurora.zeus.home.model.site.SiteItem, adapter: SiteListAdapter, position: Int, menu: Ref.ObjectRef<Balloon>) {
        this.type = 3
        this.membershipRequestedLayout = layout
        this.presenter = presenter
        this.mButtonPopFollow = mButtonPopFollow
        this.mButtonPopLeave = mButtonPopLeave
        this.mButtonPopRequest = mButtonPopRequest
        this.latest = latest
        this.mContext = context
        this.mZeusSiteItem = siteItem
        this.mAdapter = adapter
        this.mPosition = position
        this.menu = menu
    }

    /**
     * No result is returned. Each branch mutates the captured models, refreshes the adapter row,
     * saves a Latest to the database and notifies the server or event listeners.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                if (AppUtils.isNetworkAvailable()) {
                    // Dismissed before the text checks, so the popup closes even when no option
                    // text matches.
                    menu.element.dismiss()
                    val headerParamsMap = WeakHashMap<String?, Any?>()
                    // Checks run in order follow, unfollow, leave, and only the first text match
                    // is acted on.
                    if (mButtonPopRequest.text.toString().contains(mContext.getString(R.string.site_follow))) {
                        headerParamsMap["siteId"] = siteDetails!!.siteId
                        headerParamsMap["action"] = "followSite"
                        mSiteItem!!.follower = true
                        siteDetails?.follower = true
                        // The server call receives siteDetails with follower already true but
                        // before its follower count is raised below.
                        SyncServerOperations.getInstance().followSite(mContext, headerParamsMap, true, siteDetails)
                        mButtonPopFollow.text = mContext.getString(R.string.sites_following)
                        // Both counts come from siteDetails before it changes, so with 10
                        // followers the item and siteDetails each end at 11.
                        mSiteItem!!.followerCount = siteDetails!!.followerCount + 1
                        siteDetails!!.followerCount = siteDetails!!.followerCount + 1
                        // The same item is stored back and the row is notified with it as payload.
                        // The unfollow branch notifies without a payload.
                        mSiteList!![mPosition] = (mSiteItem!!)
                        mAdapter?.notifyItemChanged(mPosition, mSiteItem)
                        // The row item is converted to a Latest and saved, so the database copy
                        // carries the new follower flag and count.
                        val siteLatest = mSiteItem!!.latestDataModel()
                        DatabaseManager.getInstance().updateLatest(siteLatest)
                    } else if (mButtonPopRequest.text.toString().contains(mContext.getString(R.string.site_unfollow))) {
                        headerParamsMap["siteId"] = siteDetails!!.siteId
                        headerParamsMap["action"] = "unFollowSite"
                        mSiteItem!!.follower = false
                        siteDetails?.follower = false
                        mButtonPopFollow.text = mContext.getString(R.string.profile_follow)
                        binder!!.styleFollowButton(mButtonPopFollow, mContext, mScreenName)
                        // From 10 followers, both the item and siteDetails end at 9 before the
                        // server call is made.
                        mSiteItem!!.followerCount = siteDetails!!.followerCount - 1
                        siteDetails!!.followerCount = siteDetails!!.followerCount - 1
                        SyncServerOperations.getInstance().followSite(mContext, headerParamsMap, false, siteDetails)
                        mAdapter?.notifyItemChanged(mPosition)
                        val siteLatest = mSiteItem!!.latestDataModel()
                        DatabaseManager.getInstance().updateLatest(siteLatest)
                    } else if (mButtonPopRequest.text.toString().contains(mContext.getString(R.string.site_user_role_leave_site))) {
                        headerParamsMap["siteId"] = siteDetails!!.siteId
                        // Leaving sends the site and user ids with no action key, unlike follow
                        // and unfollow.
                        headerParamsMap["sfUserId"] = AppPreferences.getSfUserId()
                        mSiteItem!!.member = false
                        siteDetails?.isMember = false
                        siteDetails?.follower = false
                        // Member counts come from siteDetails.members, so 5 members becomes 4 on
                        // both the item and siteDetails.
                        mSiteItem!!.memberCount = siteDetails!!.members - 1
                        siteDetails!!.members = siteDetails!!.members - 1
                        val siteLatest = mSiteItem!!.latestDataModel()
                        DatabaseManager.getInstance().updateLatest(siteLatest)
                        binder!!.styleFollowButton(mButtonPopFollow, mContext, mScreenName)
                        mAdapter?.notifyItemChanged(mPosition)
                        // For unlisted sites the row is also dropped from the list after
                        // notifyItemChanged has already run for this position. After removeAt,
                        // mPosition refers to the next entry, so the whole data set is refreshed
                        // instead.
                        if (siteDetails!!.access.contains("unlisted")) {
                            val siteActivityEvent = SiteActivityEvent()
                            siteActivityEvent.siteId = siteDetails!!.siteId
                            siteActivityEvent.action = "unlistedSite"
                            RxBus.getInstance().post(siteActivityEvent)
                            mSiteList!!.removeAt(mPosition)
                            mAdapter!!.notifyDataSetChanged()
                        }
                        // The server leave goes through the binder after local state is updated,
                        // and the leavesite event is posted afterwards in every case.
                        binder!!.leaveSite(siteDetails!!, headerParamsMap, mButtonPopLeave, mButtonPopFollow, mContext, mScreenName)
                        val siteActivityEventleave = SiteActivityEvent()
                        siteActivityEventleave.siteId = siteDetails!!.siteId
                        siteActivityEventleave.action = "leavesite"
                        RxBus.getInstance().post(siteActivityEventleave)
                    }
                }
            }
            1 -> {
                if (AppUtils.isNetworkAvailable()) {
                    // Users who are neither app manager nor system admin only send an access
                    // request. Managers and admins are made members directly in the else branch.
                    if (!AppPreferences.isAppManager() && !AppPreferences.isSystemAdmin()) {
                        mButtonPopLeave.visibility = View.VISIBLE
                        // The confirmation dialog is shown before the request is sent. Both the
                        // item and siteDetails are then marked as requested, and a requestmember
                        // event carries the site id.
                        DialogHelper().showMessageDialog(mContext, R.string.site_membership_request_alert_title,
                            R.string.site_membership_request_alert_description)
                        binder!!.requestAccess(mButtonPopLeave, siteDetails!!.siteId)
                        mSiteItem!!.accessRequested = true
                        siteDetails?.isAccessRequested = true
                        val siteActivityEvent = SiteActivityEvent()
                        siteActivityEvent.siteId = siteDetails!!.siteId
                        siteActivityEvent.action = "requestmember"
                        RxBus.getInstance().post(siteActivityEvent)
                    } else {
                        // Only the second and third constructors set this layout, and it is hidden
                        // once the user becomes a member.
                        membershipRequestedLayout!!.visibility = View.GONE
                        binder!!.bindMemberState(mButtonPopFollow, mButtonPopLeave, mButtonPopRequest, siteDetails!!, mContext, mScreenName)
                        mSiteItem!!.member = true
                        siteDetails?.isMember = true
                        // With 5 members, both the item and siteDetails end at 6.
                        mSiteItem!!.memberCount = siteDetails!!.members + 1
                        siteDetails!!.members = siteDetails!!.members + 1
                        mAdapter?.notifyItemChanged(mPosition)
                    }
                    // Dismissed after either path here, whereas types 0 and 2 dismiss before
                    // acting.
                    menu.element.dismiss()
                }
            }
            // Same flow as type 0 for zeus models, using ContentActions for the server call, the
            // presenter for styling and EventSubject for events.
            2 -> {
                if (AppUtils.isNetworkAvailable()) {

                    menu.element.dismiss()
                    val headerParamsMap = WeakHashMap<String?, Any?>()
                    if (mButtonPopRequest.text.toString().contains(mContext.getString(R.string.site_follow))) {
                        headerParamsMap["siteId"] = latest!!.siteId
                        headerParamsMap["action"] = "followSite"
                        mZeusSiteItem!!.follower = true
                        latest?.isFollower = true
                        ContentActions.getInstance().followSite(mContext, headerParamsMap, true, latest)
                        mButtonPopFollow.text = mContext.getString(R.string.sites_following)
                        mZeusSiteItem!!.followerCount = latest!!.followerCount + 1
                        latest!!.followerCount = latest!!.followerCount + 1
                        mSiteList!![mPosition] = mZeusSiteItem!!

                        mAdapter?.notifyItemChanged(mPosition, mZeusSiteItem)
                        val siteLatest = mZeusSiteItem!!.latestDataModel()
                        DatabaseManager.getInstance().updateLatest(siteLatest)

                    } else if (mButtonPopRequest.text.toString().contains(mContext.getString(R.string.site_unfollow))) {
                        headerParamsMap["siteId"] = latest!!.siteId
                        headerParamsMap["action"] = "unFollowSite"
                        mZeusSiteItem!!.follower = false
                        latest?.isFollower = false
                        mButtonPopFollow.text = mContext.getString(R.string.profile_follow)
                        presenter!!.applyFollowStyle(mButtonPopFollow, mContext, mScreenName)
                        mZeusSiteItem!!.followerCount = latest!!.followerCount - 1
                        latest!!.followerCount = latest!!.followerCount - 1
                        ContentActions.getInstance().followSite(mContext, headerParamsMap, false, latest)
                        mAdapter?.notifyItemChanged(mPosition)
                        val siteLatest = mZeusSiteItem!!.latestDataModel()
                        DatabaseManager.getInstance().updateLatest(siteLatest)

                    } else if (mButtonPopRequest.text.toString().contains(mContext.getString(R.string.site_user_role_leave_site))) {
                        headerParamsMap["siteId"] = latest!!.siteId
                        headerParamsMap["sfUserId"] = kotlinx.coroutines.a0_2.d0()
                        mZeusSiteItem!!.member = false
                        latest?.setIsMember(false)
                        latest?.isFollower = false
                        // Leaving with 5 members leaves both the item and latest at 4.
                        mZeusSiteItem!!.memberCount = latest!!.memberCount - 1
                        latest!!.memberCount = latest!!.memberCount - 1
                        val siteLatest = mZeusSiteItem!!.latestDataModel()
                        DatabaseManager.getInstance().updateLatest(siteLatest)
                        presenter!!.applyFollowStyle(mButtonPopFollow, mContext, mScreenName)
                        mAdapter?.notifyItemChanged(mPosition)
                        if (latest!!.access.contains("unlisted")) {
                            // Events on this path are TextPair values, with the site id in first
                            // and the action string in second, carrying the same action names as
                            // the RxBus events in type 0.
                            val siteActivityEvent = TextPair()
                            siteActivityEvent.first = latest!!.siteId
                            siteActivityEvent.second = "unlistedSite"
                            EventSubject
                                .getInstance()
                                .emit(siteActivityEvent)
                            mSiteList!!.removeAt(mPosition)
                            mAdapter!!.notifyDataSetChanged()
                        }
                        // As in type 0, the presenter performs the leave after local updates, then
                        // leavesite is emitted whether or not the site was unlisted.
                        presenter!!.leaveSite(latest!!, headerParamsMap, mButtonPopLeave, mButtonPopFollow, mContext, mScreenName)
                        val toRemoveLatest = TextPair()
                        toRemoveLatest.first = latest!!.siteId
                        toRemoveLatest.second = "leavesite"
                        EventSubject
                            .getInstance()
                            .emit(toRemoveLatest)

                    }
                }
            }
            else -> {
                // Reached by type 3 and by any type other than 0, 1 or 2 given to the first
                // constructor.
                if (AppUtils.isNetworkAvailable()) {
                    val preferences = PrefsHolder.preferences
                    // Flags are read straight from PrefsHolder preferences with false as the
                    // default, so a missing key counts as an ordinary user who must request
                    // access.
                    if (!preferences.getBoolean("isAppManager", false) &&
                            !preferences.getBoolean("systemadmin", false)) {
                        mButtonPopLeave.visibility = View.VISIBLE
                        AppDialogs().showMessageDialog(mContext, R.string.site_membership_request_alert_title,
                            R.string.site_membership_request_alert_description)
                        presenter!!.requestMembership(mButtonPopLeave, latest!!.siteId)
                        mZeusSiteItem!!.accessRequested = true
                        latest?.setIsAccessRequested(true)
                        val toRemoveLatest = TextPair()
                        toRemoveLatest.first = latest!!.siteId
                        toRemoveLatest.second = "requestmember"
                        EventSubject
                            .getInstance()
                            .emit(toRemoveLatest)
                    } else {
                        membershipRequestedLayout!!.visibility = View.GONE
                        // Managers and admins are shown member-state buttons at once, and the item
                        // and latest are marked as members with the count raised by one.
                        presenter!!.bindMemberState(mButtonPopFollow, mButtonPopLeave, mButtonPopRequest, latest!!, mContext, mScreenName)
                        mZeusSiteItem!!.member = true
                        latest?.setIsMember(true)
                        mZeusSiteItem!!.memberCount = latest!!.memberCount + 1
                        latest!!.memberCount = latest!!.memberCount + 1
                        mAdapter?.notifyItemChanged(mPosition)
                    }
                    // Closes the popup after either membership path, but only when the network
                    // check passed.
                    menu.element.dismiss()
                }
            }
        }
    }
}
