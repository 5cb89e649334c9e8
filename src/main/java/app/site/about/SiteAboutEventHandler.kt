/*
 * Turns each value pushed to it into updates of the about tab of a site fragment, and the id given
 * at construction picks the reaction. With id 0 it takes a Latest and fills the header, favourite
 * icon, image, badges, description and category from the fragment's resultData. It also logs a
 * site-view analytics event, binds the membership button, and registers three more instances (ids
 * 1, 2 and 3) as observers of the view model's LiveData. Ids 4 and 5 and every other id handle
 * favourite, follow and membership events, and act only when the event's text matches the
 * fragment's siteId. All branches read and write the fragment's fields, so the id 0 branch, which
 * sets siteLatest, must run before the membership actions in the default branch can take effect.
 */
package app.site.about

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import app.tasks.startTask
import app.util.CommonUtils
import app.context.BaseApplication
import app.dispatch3.SwitchRunnable
import app.events3.TextBoolHolder
import app.events3.TextPair
import app.events3.TextToggle
import app.devicetoken.MyUtility
import app.image.ButtonStyle
import app.image.ImageRequest
import app.ralvalin.LiveDataObserver
import app.people.PeopleFavouriteItem
import app.site.model.SiteDetails2
import app.ui.ViewUtils
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import okio.v

/**
 * Reacts to the data observed by the about tab of [fragment] and to site events; [id] selects the reaction.
 */
class SiteAboutEventHandler(
    val fragment: RenreVoAboutFragment,
    val id: Int
) : (Any?) -> Unit {

    /**
     * Each branch casts item to the type it expects, and an item of another type throws
     * ClassCastException, so each id must be paired with the source that emits that type.
     */
    override fun invoke(item: Any?) {
        // Used by both bindButton calls, so the membership button gets the same style when first
        // bound and when rebound after leaving the site.
        val buttonStyle = ButtonStyle.PRIMARY

        when (id) {
            0 -> {
                // The cast is to the non-null Latest type, so a null item throws here instead of
                // being skipped.
                val site = item as Latest
                fragment.apply {
                    // Switches from the two hidden layouts to the details layout once a Latest
                    // arrives.
                    hiddenLayout!!.visibility = View.GONE
                    // Pull-to-refresh is re-enabled and its spinner stopped; the layout may be
                    // null, and then this step is skipped.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout!!.setEnabled(true)
                        swipeRefreshLayout!!.setRefreshing(false)
                    }
                    hiddenLayout2!!.visibility = View.GONE
                    mAboutDetailsLayout!!.visibility = View.VISIBLE
                    // The default branch reads this value and ignores leavesite, requestmember and
                    // becomemember events while it is still null.
                    siteLatest = site
                    // toolbarTitle is a static on ObvaFenBaseFragment and may be null, so it
                    // is set null-safely.
                    ObvaFenBaseFragment.toolbarTitle?.text = resultData.getTitle()
                    // The returned instance is not kept; only the call itself runs.
                    AnalyticsLogger.getInstance()
                    val currentSiteId = siteId
                    val siteType = resultData.getType()
                    val bundle = Bundle()
                    // The bundle gets the user and screen fields plus the site type, then the site
                    // id under the key Id, before the event is logged through Firebase Analytics.
                    CommonUtils.putUserAndScreen(bundle, "user_id", "type", siteType)
                    bundle.putString("Id", currentSiteId)
                    BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_SITEVIEW"), bundle)

                    // Binds the requested label and the follow button to resultData; nothing is
                    // bound when no presenter is set.
                    if (membershipPresenter != null) {
                        membershipPresenter?.bindButton(
                            findCachedViewById(R.id.membershipRequested) as CustomTextView_Regular,
                            findCachedViewById(R.id.btnFollow) as CustomTextView_Semibold,
                            hostActivity!!,
                            resultData,
                            "site_about",
                            buttonStyle
                        )
                    }

                    MyUtility.tintIconGray1(R.drawable.favourites_profile_unselected, context)
                    MyUtility.tintIconGray2(R.drawable.site_icon_without_border, context)

                    // The tag on ivFollow records the favourite state as enabled or disabled, and
                    // the id 4 branch keeps it in step; a null or false getIsFavorited both count
                    // as not favourite.
                    if (resultData.getIsFavorited() == true) {
                        ivFollow!!.tag = "enabled"
                        ivFollow!!.setBackgroundResource(R.drawable.favourite_colour_28)
                    } else {
                        ivFollow!!.tag = "disabled"
                        ivFollow!!.setBackgroundResource(R.drawable.favourites_profile_unselected)
                    }

                    // Three cases: a null image and an empty image both fall back to the bundled
                    // site icon, and any other value starts an ImageRequest with the fragment's
                    // imageTransform, passing 2 as its third argument.
                    if (resultData.getImg() == null) {
                        ivSite!!.setImageResource(R.drawable.site_icon_without_border)
                    } else if (!resultData.getImg().isEmpty()) {
                        ivSite!!.visibility = View.VISIBLE
                        startTask(ImageRequest(resultData.getImg(), ivSite!!, 2).also {
                            it.transform = imageTransform
                        })
                    } else {
                        ivSite!!.setImageResource(R.drawable.site_icon_without_border)
                    }
                    // Private or unlisted sites show privateIcon and the featured flag drives
                    // featuredIcon; either view may be null, and then nothing changes for it.
                    if (resultData.isPrivate() || resultData.isUnlisted()) {
                        privateIcon?.let { ViewUtils.showView(it) }
                    } else {
                        privateIcon?.let { ViewUtils.hideView(it) }
                    }
                    if (resultData.isFeatured()) {
                        featuredIcon?.let { ViewUtils.showView(it) }
                    } else {
                        featuredIcon?.let { ViewUtils.hideView(it) }
                    }
                    // Header, follower layout and category get SiteAboutClickListener ids 0, 1 and
                    // 2, and they are set again each time a Latest arrives.
                    headerLayout!!.setOnClickListener(SiteAboutClickListener(fragment, 0))
                    // The title is overwritten only when it is non-empty, so a blank title keeps
                    // the previous text.
                    if (resultData.getTitle() != null && !resultData.getTitle().isEmpty()) {
                        tvSiteTitle!!.text = resultData.getTitle()
                    }
                    // A null or empty description hides the whole description layout instead of
                    // showing blank text.
                    if (resultData.getDescription() != null && !resultData.getDescription().isEmpty()) {
                        tvSiteDesc!!.text = resultData.getDescription()
                        descriptionLayout!!.visibility = View.VISIBLE
                    } else {
                        descriptionLayout!!.visibility = View.GONE
                    }

                    // Posted to the view's message queue, so SwitchRunnable id 19 runs after this
                    // branch ends and sees the description set above.
                    tvSiteDesc!!.post(
                        SwitchRunnable(
                            fragment,
                            19
                        )
                    )
                    layoutFollower!!.setOnClickListener(SiteAboutClickListener(fragment, 1))

                    // Cleared here and refilled by the id 3 handler when favouriteFollowers emits.
                    peopleFollowerList?.clear()
                    // The category shows only when both the category and its name are present and
                    // non-empty; the other two cases hide it.
                    if (resultData.getCategory() != null) {
                        if (resultData.getCategory().name != null && !resultData.getCategory().name.isEmpty()) {
                            tvCategory!!.text = resultData.getCategory().name
                            tvCategory!!.visibility = View.VISIBLE
                        } else {
                            tvCategory!!.visibility = View.GONE
                        }
                    } else {
                        tvCategory!!.visibility = View.GONE
                    }
                    tvCategory!!.setOnClickListener(SiteAboutClickListener(fragment, 2))

                    // Handlers 1, 2 and 3 are wrapped in LiveDataObserver with codes 16, 17 and 18
                    // and tied to viewLifecycleOwner, so delivery follows the view's lifecycle.
                    viewModel!!.updateSite.observe(
                        viewLifecycleOwner,
                        LiveDataObserver(16, SiteAboutEventHandler(fragment, 1))
                    )
                    viewModel!!.updatedSiteDetails.observe(
                        viewLifecycleOwner,
                        LiveDataObserver(17, SiteAboutEventHandler(fragment, 2))
                    )
                    viewModel!!.favoriteFollowers.observe(
                        viewLifecycleOwner,
                        LiveDataObserver(18, SiteAboutEventHandler(fragment, 3))
                    )
                }
            }
            1 -> {
                // The nullable cast lets a null value reach showFollowers unchanged; the id 2
                // branch does the same for showMembers.
                fragment.showFollowers(item as SiteDetails2?)
            }
            2 -> {
                fragment.showMembers(item as SiteDetails2?)
            }
            3 -> {
                // Replaces the fragment's follower list with the emitted list, one element at a
                // time.
                val tempFavFollower = item as List<PeopleFavouriteItem>
                val peopleFollowerList = fragment.peopleFollowerList!!
                peopleFollowerList.clear()
                if (tempFavFollower != null && tempFavFollower.size > 0) {
                    var i = 0
                    val lenghtFollower = tempFavFollower.size
                    while (i < lenghtFollower) {
                        peopleFollowerList.add(tempFavFollower[i])
                        i++
                    }
                    // The adapter count is capped at 3: a list of 5 shows 3 rows and a list of 2
                    // shows 2. For an empty list the count is left unchanged.
                    if (peopleFollowerList.size > 3) fragment.peopleFollowersAdapter!!.count =
                        3 else fragment.peopleFollowersAdapter!!.count = peopleFollowerList.size
                }
                // Called even when the list is empty, so the adapter redraws after the clear.
                fragment.peopleFollowersAdapter!!.notifyDataSetChanged()
                // The follower icon shows whenever at least one follower exists.
                if (peopleFollowerList.size > 0) fragment.followerProfileIcon!!.visibility =
                    View.VISIBLE else fragment.followerProfileIcon!!.visibility = View.GONE
                // The more-followers views appear only above 3 followers, which matches the cap on
                // the adapter count; for example, 4 followers show them and 3 hide them.
                if (peopleFollowerList.size <= 3) {
                    fragment.moreFollowers!!.visibility = View.GONE
                    fragment.peoplesAdapterFollowersMoreText!!.visibility = View.GONE
                } else {
                    fragment.moreFollowers!!.visibility = View.VISIBLE
                    fragment.peoplesAdapterFollowersMoreText!!.visibility = View.VISIBLE
                }
                fragment.peoplesAdapterLayoutFollowers!!.setOnClickListener(SiteAboutClickListener(fragment, 3))
            }
            4 -> {
                // Events for other sites are ignored by comparing the event text with siteId.
                val follow = item as TextBoolHolder
                if (follow.text == fragment.siteId) {
                    val isFavorite = follow.flag
                    // isAdded guards the use of the fragment's context and views; a detached
                    // fragment leaves ivFollow untouched.
                    if (fragment.isAdded) {
                        MyUtility.tintIconGray1(R.drawable.favourites_profile_unselected, fragment.context)
                        // The old background is cleared before the one for the new state is set.
                        fragment.ivFollow!!.setBackgroundResource(0)
                        if (isFavorite) {
                            fragment.ivFollow!!.tag = "enabled"
                            fragment.ivFollow!!.setBackgroundResource(R.drawable.favourite_colour_28)
                        } else {
                            fragment.ivFollow!!.tag = "disabled"
                            MyUtility.tintIconGray1(
                                R.drawable.favourites_profile_unselected,
                                fragment.context
                            )
                            fragment.ivFollow!!.setBackgroundResource(R.drawable.favourites_profile_unselected)
                        }
                    }
                }
            }
            5 -> {
                // flag is read inverted: false means the user now follows, and true means they no
                // longer do.
                val followStatus = item as TextToggle
                if (followStatus.text == fragment.siteId) {
                    val isNowFollowing = !followStatus.flag
                    // The button lookup may return null and the activity may be gone, so the text
                    // and style change only when both exist.
                    val button: CustomTextView_Semibold? =
                        fragment.findCachedViewById(R.id.btnFollow) as CustomTextView_Semibold?

                    if (button != null && fragment.activity != null) {
                        if (isNowFollowing) {
                            button.text =
                                fragment.getString(R.string.sites_following)
                            // Both states use the same text colour; only the label and the
                            // presenter style differ.
                            button.setTextColor(e_2.g())
                            val context = fragment.context
                            if (context != null) {
                                fragment.membershipPresenter?.applyMemberStyle(
                                    fragment.findCachedViewById(R.id.btnFollow) as CustomTextView_Semibold,
                                    context,
                                    "site_about"
                                )
                            }
                        } else {
                            button.text =
                                fragment.getString(R.string.profile_follow)
                            button.setTextColor(e_2.g())
                            val context = fragment.context
                            if (context != null) {
                                fragment.membershipPresenter?.applyFollowStyle(
                                    fragment.findCachedViewById(R.id.btnFollow) as CustomTextView_Semibold,
                                    context, "site_about"
                                )
                            }
                        }
                    }

                    // Edits the fragment's cached siteDetails in place and then redraws the
                    // followers from it.
                    val isFollowing = !followStatus.flag
                    var siteDetails: SiteDetails2? = SiteDetails2()
                    siteDetails = fragment.siteDetails
                    if (isFollowing) {
                        // An entry is added only when the list exists and containsCurrentUser
                        // finds no match, so a repeated follow event adds no duplicate. A count of
                        // 10 becomes 11, and the new entry goes first in the list.
                        if (siteDetails != null && siteDetails.followerList != null &&
                            (siteDetails.followerList.size == 0 || !fragment.containsCurrentUser(siteDetails.followerList))
                        ) {
                            val favouriteModel: PeopleFavouriteItem = PeopleFavouriteItem()
                            favouriteModel.setImg(e_2.A())
                            favouriteModel.setPeopleId(e_2.I())
                            favouriteModel.setName(e_2.Q())
                            siteDetails.setFollowerCount(siteDetails.getFollowerCount() + 1)
                            siteDetails.getFollowerList().add(0, favouriteModel)
                        }
                    } else if (siteDetails != null && siteDetails.followerList != null && siteDetails.followerList.size > 0) {
                        if (fragment.containsCurrentUser(siteDetails.followerList)) {
                            for (i in siteDetails.followerList.indices) {
                                if ((siteDetails.followerList.get(i) as PeopleFavouriteItem).peopleId == e_2.I()
                                ) {
                                    siteDetails.followerList.removeAt(i)
                                    siteDetails.followerCount =
                                        siteDetails.followerCount - 1
                                    // Stopping after the removal keeps the loop from reading
                                    // indices past the shortened list.
                                    break
                                }
                            }
                        } else {
                            // The count is still reduced by one even though no entry is removed.
                            siteDetails.followerCount = siteDetails.followerCount - 1
                        }
                    }

                    // siteDetails may be null here if the fragment had none, and it is passed on
                    // as is.
                    fragment.showFollowers(siteDetails)
                }
            }
            else -> {
                // Other ids expect a TextPair whose second value names the membership action.
                val followStatus = item as TextPair
                if (followStatus.first == fragment.siteId) {
                    if (fragment.isAdded) {
                        // leavesite clears member, manager and following on resultData, resets the
                        // button to the follow label and rebinds it with the presenter.
                        if (followStatus.second == "leavesite" && fragment.siteLatest != null) {
                            fragment.resultData.setMember(false)
                            fragment.resultData.setManager(false)
                            fragment.resultData.setFollowing(false)
                            (fragment.findCachedViewById(R.id.btnFollow) as CustomTextView_Semibold).text =
                                fragment.hostActivity!!.getString(R.string.profile_follow)
                            fragment.membershipPresenter?.bindButton(
                                fragment.findCachedViewById(R.id.membershipRequested) as CustomTextView_Regular,
                                fragment.findCachedViewById(R.id.btnFollow) as CustomTextView_Semibold,
                                fragment.hostActivity!!,
                                fragment.resultData,
                                "site_about",
                                buttonStyle
                            )
                            var siteDetails: SiteDetails2? = SiteDetails2()

                            // This follows the unfollow path, but for members: the first matching
                            // entry is removed and members is decremented, or members is only
                            // decremented when there is no match.
                            siteDetails = fragment.siteDetails
                            if (siteDetails != null && siteDetails.memberList != null && siteDetails.memberList.size > 0) {
                                if (fragment.containsCurrentUser(siteDetails.memberList)) {
                                    for (i in siteDetails.memberList.indices) {
                                        if ((siteDetails.memberList.get(i) as PeopleFavouriteItem).peopleId == e_2.I()
                                        ) {
                                            siteDetails.memberList.removeAt(i)
                                            siteDetails.members = siteDetails.members - 1
                                            break
                                        }
                                    }
                                } else {
                                    siteDetails.members = siteDetails.members - 1
                                }
                            }

                            // An empty or missing member list skips the adjustment but still
                            // redraws.
                            fragment.showMembers(siteDetails)
                        } else if (followStatus.second == "redirectToRequestPage") {
                            // Opens SiteDetailBase_Activity with contentType SiteRequest for this
                            // site and landTo 0, then finishes the current activity so it leaves
                            // the back stack.
                            fragment.hostActivity!!.startActivity(
                                Intent(
                                    fragment.hostActivity,
                                    SiteDetailBase_Activity::class.java
                                )
                                    .putExtra("contentType", "SiteRequest")
                                    .putExtra("siteId", followStatus.first)
                                    .putExtra("title", "")
                                    .putExtra("landTo", "0")
                            )
                            fragment.requireActivity().finish()
                        } else if (followStatus.second == "requestmember" &&
                            fragment.findCachedViewById(R.id.membershipRequested) as CustomTextView_Regular? != null &&
                            fragment.siteLatest != null
                        ) {
                            // requestmember needs both the requested label and siteLatest; it
                            // marks resultData as following and shows the label.
                            fragment.resultData.setFollowing(true)
                            (fragment.findCachedViewById(R.id.membershipRequested) as CustomTextView_Regular).visibility = View.VISIBLE
                        } else if (followStatus.second == "becomemember" &&
                            fragment.findCachedViewById(R.id.membershipRequested) as CustomTextView_Regular? != null &&
                            fragment.siteLatest != null
                        ) {
                            // becomemember marks following and member, shows the button with the
                            // member label and style, and hides the requested label.
                            fragment.resultData.setFollowing(true)
                            fragment.resultData.setMember(true)
                            ViewUtils.showView(fragment.findCachedViewById(R.id.btnFollow) as CustomTextView_Semibold)
                            (fragment.findCachedViewById(R.id.btnFollow) as CustomTextView_Semibold).text =
                                fragment.context?.getString(R.string.site_user_role_member)
                            // The member style is applied only while the fragment still has a
                            // context.
                            fragment.context?.let {
                                fragment.membershipPresenter?.applyMemberStyle(
                                    fragment.findCachedViewById(R.id.btnFollow) as CustomTextView_Semibold,
                                    it, "site_about"
                                )
                            }
                            ViewUtils.hideView(fragment.findCachedViewById(R.id.membershipRequested) as CustomTextView_Regular)
                        }
                    }
                }
            }
        }
    }
}
