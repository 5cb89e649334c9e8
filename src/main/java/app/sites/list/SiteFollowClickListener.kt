/*
 * Handles a tap on a site card's follow or membership control shown in a balloon popup. The
 * constructor chosen fixes a Source, and onClick dispatches on it to one of three handlers. Each
 * handler first checks the network. The follow and leave handlers then compare the tapped button's
 * current text with string resources to choose follow, unfollow or leave, while the membership
 * handler chooses between requesting and joining. Each path updates the adapter's list item at
 * position and the separate site object in step, adjusts labels and counts, calls a server or
 * membership helper, persists the list item and refreshes the adapter. Leave and unlisted-site
 * events go out through EventSubject or RxBus, depending on the variant.
 */
package app.sites.list

import bus.RxBus
import android.content.Context
import android.view.View
import android.widget.TextView
import app.api.ContentActions
import app.callbacks2.SyncServerOperations
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.model.home.Latest as HomeLatest
import app.devicetoken.AppDialogs
import app.util.CommonUtils
import app.config2.AppPreferences
import database.DatabaseManager
import app.events3.TextPair
import feed.event.SiteActivityEvent
import app.home2.MembershipButtonBinder
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import app.obvafen.MembershipButtonPresenter
import app.site.model.SiteDetails2
import app.teltavan.TeltaVanAdapter
import app.sync.EventSubject
import app.ui.AppUtils
import app.ui.ViewUtils
import app.zeus.db.AnalyticsTracker

/**
 * Click listener for the follow / membership actions of a site card.
 * The constructor used decides which action is handled.
 */
class SiteFollowClickListener : View.OnClickListener {

    // -------------------------------------------------------------------------
    // Which action this listener handles
    // -------------------------------------------------------------------------
    private enum class Source { ADAPTER1, ADAPTER2, PRESENTER }

    /**
     * Set once by the constructor and read only by onClick; it picks the handler, and with it
     * which of siteDataRef or siteDataRef2 has been set.
     */
    private val source: Source

    // -------------------------------------------------------------------------
    // Shared fields (present in all constructor variants)
    // -------------------------------------------------------------------------
    private val followButton: TextView
    /**
     * Label that receives the new text and styling; followButton, by contrast, has its text read
     * to choose the action.
     */
    private val btnFollow: TextView
    /**
     * Passed to the membership helpers; the membership request path also makes it visible.
     */
    private val membershipRequested: TextView
    private val context: Context
    /**
     * Index into adapter.siteList; every handler casts the element there and updates it, so it
     * must still point at the same site when the tap arrives.
     */
    private val position: Int
    /**
     * Each handler casts the element to Balloon and dismisses it, so the element must hold a
     * Balloon before any click.
     */
    private val dialog: Ref.ObjectRef<*>

    /**
     * Dispatch only; each handler receives v but none of them reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (source) {
            Source.ADAPTER1 -> handleAdapter1Click(v)
            Source.ADAPTER2 -> handleAdapter2Click(v)
            Source.PRESENTER -> handlePresenterClick(v)
        }
    }

    // =========================================================================
    // Follow, unfollow or leave a site given as a database item
    // =========================================================================
    @Suppress("UNCHECKED_CAST")
    private fun handleAdapter1Click(v: View) {
        val adapter = adapterRef as TeltaVanAdapter
        // Set by the ADAPTER1 constructor, so the non-null assertion holds on this path.
        val siteData = siteDataRef!!

        // With no network the tap is dropped: no state changes and the popup stays open.
        if (!CommonUtils.isNetworkAvailable()) return

        (dialog as Ref.ObjectRef<Balloon>).element.dismiss()
        // Only the action key is put into this payload before the follow call.
        val followSitePayload = WeakHashMap<String?, Any?>()

        when {
            // The button's current text, compared case-insensitively against localized strings,
            // selects the branch; text matching none of the three changes nothing beyond
            // dismissing the popup.
            followButton.text.toString().equals(context.getString(R.string.site_follow), ignoreCase = true) -> {
                followSitePayload["action"] = "follow"
                (adapter.siteList[position] as Latest).setFollower(true)
                // The list item and siteData are separate objects, so each change is written to
                // both to keep them in agreement.
                siteData.setFollower(true)
                // Called after the follower flags are set, so the site passed already carries the
                // new state.
                ContentActions.getInstance().followSite(context, followSitePayload, true, siteData)
                btnFollow.setText(context.getString(R.string.sites_following))
                (adapter.siteList[position] as Latest).setFollowerCount(siteData.followerCount + 1)
                // The count is derived from siteData before its own update: with followerCount 10,
                // the list item gets 11, then siteData gets 11, so both end at 11.
                siteData.setFollowerCount(siteData.followerCount + 1)
                // Rebinds only this row so the card shows the new count.
                adapter.notifyItemChanged(position)
                AnalyticsTracker.getInstance().saveSite(adapter.siteList[position] as Latest)
            }

            followButton.text.toString().equals(context.getString(R.string.site_unfollow), ignoreCase = true) -> {
                followSitePayload["action"] = "unfollow"
                (adapter.siteList[position] as Latest).setFollower(false)
                siteData.setFollower(false)
                btnFollow.setText(context.getString(R.string.profile_follow))
                (adapter.siteFollowMemberViewModel as MembershipButtonBinder)
                    .styleFollowButton(btnFollow, context, adapter.screenName)
                (adapter.siteList[position] as Latest).setFollowerCount(siteData.followerCount - 1)
                // Mirrors the follow branch: followerCount 11 becomes 10 in both objects; here the
                // server call comes after the counts are changed.
                siteData.setFollowerCount(siteData.followerCount - 1)
                ContentActions.getInstance().followSite(context, followSitePayload, false, siteData)
                adapter.notifyItemChanged(position)
                AnalyticsTracker.getInstance().saveSite(adapter.siteList[position] as Latest)
            }

            // Leave branch; it builds a separate payload and goes through the membership helper
            // rather than ContentActions.
            followButton.text.toString().equals(context.getString(R.string.site_user_role_leave_site), ignoreCase = true) -> {
                // Carries the site id and the value of e_2.h0() under sfUserId.
                val payload = WeakHashMap<String?, Any?>().apply {
                    put("siteId", siteData.siteId)
                    put("sfUserId", e_2.h0())
                }
                (adapter.siteList[position] as Latest).setMember(false)
                siteData.setMember(false)
                // Leaving also clears the follower flag, so the card does not show the site as
                // followed afterwards.
                siteData.setFollower(false)

                (adapter.siteList[position] as Latest).setMemberCount(siteData.memberCount - 1)
                // memberCount 5 becomes 4 in both objects, read from siteData before its own
                // update.
                siteData.setMemberCount(siteData.memberCount - 1)

                AnalyticsTracker.getInstance().saveSite(adapter.siteList[position] as Latest)
                (adapter.siteFollowMemberViewModel as MembershipButtonBinder)
                    .styleFollowButton(btnFollow, context, adapter.screenName)
                adapter.notifyItemChanged(position)

                // For an unlisted site, an unlistedSite event is emitted and the row is removed
                // from the list, so position no longer indexes this site afterwards.
                if (siteData.access.equals("unlisted", ignoreCase = true)) {
                    val event = TextPair()
                    event.first = siteData.siteId
                    event.second = "unlistedSite"
                    EventSubject.getInstance().emit(event)
                    adapter.siteList.removeAt(position)
                    // Whole-list refresh, because every row after the removed one has shifted down
                    // by one index.
                    adapter.notifyDataSetChanged()
                }

                (adapter.siteFollowMemberViewModel as MembershipButtonPresenter).leaveSite(
                    siteData, payload, membershipRequested,
                    btnFollow, context, adapter.screenName
                )

                // Emitted for every leave, after the helper call, whether or not the site was
                // unlisted.
                val leaveEvent = TextPair()
                leaveEvent.first = siteData.siteId
                leaveEvent.second = "leavesite"
                EventSubject.getInstance().emit(leaveEvent)
            }
        }
    }

    // =========================================================================
    // Membership request, or joining the site directly
    // =========================================================================
    @Suppress("UNCHECKED_CAST")
    private fun handleAdapter2Click(v: View) {
        val adapter = adapterRef as TeltaVanAdapter
        val siteData = siteDataRef!!

        if (!CommonUtils.isNetworkAvailable()) return

        // Unless e_2.u() or e_2.f0() returns true, the user only requests membership; otherwise
        // they join the site directly.
        if (!e_2.u() && !e_2.f0()) {
            // Request membership
            membershipRequested.visibility = View.VISIBLE
            AppDialogs().showMessageDialog(
                context,
                R.string.site_membership_request_alert_title,
                R.string.site_membership_request_alert_description
            )
            (adapter.siteFollowMemberViewModel as MembershipButtonBinder)
                .requestAccess(membershipRequested, siteData.siteId)

            (adapter.siteList[position] as Latest).setMembershipRequested(true)
            // Flags the pending request on both objects so the list item and siteData agree.
            siteData.setMembershipRequested(true)

            // requestmember event carries the site id so listeners of EventSubject learn of the
            // request.
            val event = TextPair()
            event.first = siteData.siteId
            event.second = "requestmember"
            EventSubject.getInstance().emit(event)

            AnalyticsTracker.getInstance().saveSite(adapter.siteList[position] as Latest)
        } else {
            // On the join path the tapped button is hidden before joinSite receives it along with
            // the other two labels.
            ViewUtils.hideView(followButton)
            (adapter.siteFollowMemberViewModel as MembershipButtonBinder).joinSite(
                btnFollow, membershipRequested, followButton,
                siteData, context, adapter.screenName
            )
            (adapter.siteList[position] as Latest).setMember(true)
            siteData.setMember(true)

            (adapter.siteList[position] as Latest).setMemberCount(siteData.memberCount + 1)
            // memberCount 4 becomes 5, the same value in both objects.
            siteData.setMemberCount(siteData.memberCount + 1)

            adapter.notifyItemChanged(position)
            // Unlike the other two handlers, the popup is dismissed only after either path has
            // finished.
            AnalyticsTracker.getInstance().saveSite(adapter.siteList[position] as Latest)
        }

        (dialog as Ref.ObjectRef<Balloon>).element.dismiss()
    }

    // =========================================================================
    // Follow, unfollow or leave a site given as SiteDetails2
    // =========================================================================
    @Suppress("UNCHECKED_CAST")
    private fun handlePresenterClick(v: View) {
        // Set only by the PRESENTER constructor; this handler treats the list items as HomeLatest
        // rather than Latest.
        val siteDataRef2 = this.siteDataRef2!!
        // Same adapter type as the other handlers, reached through adapterRef.
        val adapter = adapterRef as TeltaVanAdapter

        // This handler checks the network through AppUtils; with no network the tap is dropped and
        // nothing changes.
        if (!AppUtils.isNetworkAvailable()) return

        (dialog as Ref.ObjectRef<Balloon>).element.dismiss()
        // Here the payload also carries the site id, and the actions are named followSite and
        // unFollowSite.
        val followSitePayload = WeakHashMap<String?, Any?>()

        when {
            followButton.text.toString().equals(context.getString(R.string.site_follow), ignoreCase = true) -> {
                followSitePayload["siteId"] = siteDataRef2.getSiteId()
                followSitePayload["action"] = "followSite"
                (adapter.siteList[position] as HomeLatest).setFollower(true)
                siteDataRef2.setFollower(true)
                // SyncServerOperations takes the place of ContentActions for this variant.
                SyncServerOperations.getInstance().followSite(context, followSitePayload, true, siteDataRef2)
                btnFollow.setText(context.getString(R.string.sites_following))
                (adapter.siteList[position] as HomeLatest).setFollowerCount(siteDataRef2.getFollowerCount() + 1)
                // followerCount 7 becomes 8 in both objects, read from siteDataRef2 before its own
                // update.
                siteDataRef2.setFollowerCount(siteDataRef2.getFollowerCount() + 1)
                adapter.notifyItemChanged(position)
                // Persists through DatabaseManager instead of AnalyticsTracker.
                DatabaseManager.getInstance().saveLatest(adapter.siteList[position] as HomeLatest)
            }

            followButton.text.toString().equals(context.getString(R.string.site_unfollow), ignoreCase = true) -> {
                followSitePayload["siteId"] = siteDataRef2.getSiteId()
                followSitePayload["action"] = "unFollowSite"
                (adapter.siteList[position] as HomeLatest).setFollower(false)
                siteDataRef2.setFollower(false)
                btnFollow.setText(context.getString(R.string.profile_follow))
                (adapter.siteFollowMemberViewModel as MembershipButtonPresenter).applyFollowStyle(
                    btnFollow, context, adapter.screenName
                )
                (adapter.siteList[position] as HomeLatest).setFollowerCount(siteDataRef2.getFollowerCount() - 1)
                // followerCount 8 becomes 7 in both objects; the server call follows the count
                // change.
                siteDataRef2.setFollowerCount(siteDataRef2.getFollowerCount() - 1)
                SyncServerOperations.getInstance().followSite(context, followSitePayload, false, siteDataRef2)
                adapter.notifyItemChanged(position)
                DatabaseManager.getInstance().saveLatest(adapter.siteList[position] as HomeLatest)
            }

            followButton.text.toString().equals(context.getString(R.string.site_user_role_leave_site), ignoreCase = true) -> {
                val payload = WeakHashMap<String?, Any?>().apply {
                    put("siteId", siteDataRef2.getSiteId())
                    // The user id comes from AppPreferences in this variant.
                    put("sfUserId", AppPreferences.getSfUserId())
                }
                (adapter.siteList[position] as HomeLatest).setIsMember(false)
                siteDataRef2.setIsMember(false)
                // Follower is cleared along with membership, as in the Latest variant.
                siteDataRef2.setFollower(false)

                (adapter.siteList[position] as HomeLatest).setMemberCount(siteDataRef2.getMembers() - 1)
                // SiteDetails2 reads and writes members through getMembers and setMembers, while
                // the list item uses setMemberCount; 3 becomes 2 in both.
                siteDataRef2.setMembers(siteDataRef2.getMembers() - 1)

                DatabaseManager.getInstance().saveLatest(adapter.siteList[position] as HomeLatest)
                (adapter.siteFollowMemberViewModel as MembershipButtonPresenter).applyFollowStyle(
                    btnFollow, context, adapter.screenName
                )
                // Refreshes the row before any removal below.
                adapter.notifyItemChanged(position)

                // For this variant, unlisted and leave events go on the bus as
                // SiteActivityEvent rather than through EventSubject.
                if (siteDataRef2.getAccess().equals("unlisted", ignoreCase = true)) {
                    val event = SiteActivityEvent()
                    event.siteId = siteDataRef2.getSiteId()
                    event.type = "unlistedSite"
                    RxBus.getInstance().post(event)
                    adapter.siteList.removeAt(position)
                    // Whole-list refresh because the indices after the removed row have shifted.
                    adapter.notifyDataSetChanged()
                }

                (adapter.siteFollowMemberViewModel as MembershipButtonBinder).leaveSite(
                    siteDataRef2, payload, membershipRequested,
                    btnFollow, context, adapter.screenName
                )

                // leavesite is posted for every leave in this variant too, after the helper call.
                val leaveEvent = SiteActivityEvent()
                leaveEvent.siteId = siteDataRef2.getSiteId()
                leaveEvent.type = "leavesite"
                RxBus.getInstance().post(leaveEvent)
            }
        }
    }

    // =========================================================================
    // Cached references set per-variant
    // =========================================================================
    private var siteDataRef: Latest? = null
    /**
     * Set only by the SiteDetails2 constructor, while siteDataRef is set only by the other two, so
     * each instance holds just one of them.
     */
    private var siteDataRef2: SiteDetails2? = null
    /**
     * Every constructor stores a TeltaVanAdapter here, so the casts in the handlers always
     * succeed.
     */
    private var adapterRef: Any? = null

    // =========================================================================
    // Follow / unfollow / leave for a database item
    // =========================================================================
    constructor(
        dialog: Ref.ObjectRef<*>,
        v: TextView,
        activity: Context,
        adapter: TeltaVanAdapter,
        i: Int,
        siteData: Latest,
        btn_follow: TextView,
        requested: TextView
    ) {
        // Takes the dialog first and the adapter before the index; the Source tag set here routes
        // taps to handleAdapter1Click.
        this.source = Source.ADAPTER1
        this.followButton = v
        this.btnFollow = btn_follow
        this.membershipRequested = requested
        this.context = activity
        this.position = i
        this.dialog = dialog
        this.siteDataRef = siteData
        this.adapterRef = adapter
    }

    // =========================================================================
    // Membership request / join
    // =========================================================================
    constructor(
        v: TextView,
        adapter: TeltaVanAdapter,
        btn_follow: TextView,
        membershipRequested: TextView,
        siteData: Latest,
        activity: Context,
        i: Int,
        dialog: Ref.ObjectRef<*>
    ) {
        // Takes the same parameter types as the first constructor in a different order, and only
        // that order tells the two apart.
        this.source = Source.ADAPTER2
        this.followButton = v
        this.btnFollow = btn_follow
        this.membershipRequested = membershipRequested
        this.context = activity
        this.position = i
        this.dialog = dialog
        this.siteDataRef = siteData
        this.adapterRef = adapter
    }

    // =========================================================================
    // Follow / unfollow / leave for SiteDetails2
    // =========================================================================
    constructor(
        dialog: Ref.ObjectRef<*>,
        v: TextView,
        activity: Context,
        siteData: SiteDetails2,
        adapter: TeltaVanAdapter,
        i: Int,
        btn_follow: TextView,
        requested: TextView
    ) {
        // Same leading types as the first constructor, but the SiteDetails2 in fourth place
        // selects this one and routes taps to handlePresenterClick.
        this.source = Source.PRESENTER
        this.followButton = v
        this.btnFollow = btn_follow
        this.membershipRequested = requested
        this.context = activity
        this.position = i
        this.dialog = dialog
        this.siteDataRef2 = siteData
        this.adapterRef = adapter
    }
}
