/*
 * Renders one kind of profile-screen result into the views of ProfileFragmentNew, with the kind
 * fixed at construction by caseIndex: endorsements, published content, org chart, awards,
 * profile-change flags, session expiry, or a ShareAction for any other index. Each call casts the
 * incoming value to the type its case expects, so a handler must only be given values of that type
 * or the cast throws. The endorsement, content and org-chart cases act only while the fragment is
 * RESUMED, and each first hides its skeleton placeholder before filling or hiding the real
 * section. The flag, session and ShareAction cases act whenever the fragment is added, and the
 * awards case checks neither. The only state kept between calls is the published-content observer,
 * so each content delivery can replace the previous registration.
 */
package app.profile.ui

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import alerts.AlertEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.awards.UiUtils
import app.context.BaseApplication
import app.ui.AppUtils
import app.events3.FlagSet
import app.events3.ShareAction
import app.tasks.Utils
import app.ui.ViewUtils
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileAwardFragment
import com.oblalin.aurora.zeus.views.CircleImageView
import content.ContentResponse
import app.drawables.ListUtils
import endorsement.EndorsementResponse
import listeners.ItemClickListener
import orgchart.OrgChartResponse
import ui.album.actions.ProfileResultObserver
import html.HtmlHelper as HtmlTextHelper

/**
 * One instance serves one result kind. The value types by caseIndex are: 0 EndorsementResponse, 1
 * ContentResponse, 2 OrgChartResponse, 3 a List of AwardsItem, 4 FlagSet, 5 AlertEvent, and
 * ShareAction for any other index.
 */
class ProfileUiHandler(
    private val fragment: ProfileFragmentNew,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    /**
     * Stays null until a content response with a non-empty list arrives while the fragment is
     * resumed; only the handler built with caseIndex 1 ever sets it.
     */
    private var publishedContentObserver: ProfileResultObserver? = null

    override operator fun invoke(value: Any?) {
        // The state is read once, before the switch, so the RESUMED checks in cases 0 to 2 use the
        // state at delivery time. Values that arrive in any other state are dropped without
        // touching the views, so the skeleton placeholder stays visible.
        val state = fragment.lifecycle.currentState
        when (caseIndex) {
            3 -> {
                val list = value as List<AwardsItem>
                // The award fragment is built only when mergedResult is present; without a merged
                // profile the delivered list is ignored and nothing is added to the container.
                val fragmentN = fragment.mergedResult?.let {
                    ProfileAwardFragment(
                        it,
                        fragment.isSelfProfile,
                        false,
                        "",
                        list
                    )
                }
                if (fragmentN != null) {
                    val childFragmentManager = fragment.childFragmentManager
                    // The transaction uses the profile fragment's child fragment manager, so the
                    // award fragment is managed under the profile fragment rather than directly by
                    // the activity.
                    val transaction = CommonUtils.beginTransaction(childFragmentManager, childFragmentManager)
                    transaction.d(R.id.fragment_container_layout, fragmentN, null, 1)
                    transaction.g()
                    // The separator is hidden only after an award fragment was added; the == true
                    // comparison treats a missing view model as false.
                    if (fragment.profileViewModel?.hideExpertiseSeparator == true) {
                        fragment.expertiseSeparator?.let { ViewUtils.hideView(it) }
                    }
                }
            }
            5 -> {
                val profileRoomResult = value as AlertEvent
                // The isAdded check keeps the activity casts below from running on a detached
                // fragment, which has no activity.
                if (fragment.isAdded) {
                    // Navigation to login runs before the session manager is cleared, and both
                    // calls need the host activity to be a NavigationDrawerActivity.
                    if (profileRoomResult.isSessionExpired) {
                        (fragment.activity as NavigationDrawerActivity).goToLoginWhenSessionExpireAfterAppKill()
                        (fragment.activity as NavigationDrawerActivity).sessionManager.clear()
                    }
                }
            }

            4 -> {
                val result = value as FlagSet
                if (fragment.isAdded) {
                    // The flags are checked in priority order and only the first true one acts:
                    // appContext, then logLevel, then enabled. Example: appContext false, logLevel
                    // true and enabled true give a single refreshProfile call.
                    if (result.appContext) {
                        (fragment.activity as NavigationDrawerActivity?)?.onProfileChanged()
                    } else if (result.logLevel) {
                    (fragment.activity as NavigationDrawerActivity).refreshProfile()
                } else if (result.enabled) {
                        (fragment.activity as NavigationDrawerActivity).refreshProfile()
                    }
                }
            }

            0 -> {
                // Null is an expected value here and hides the whole endorsement section.
                val endorsements = value as EndorsementResponse?
                if (state == Lifecycle.State.RESUMED) {
                    // The skeleton is hidden on every resumed delivery, whether the response is
                    // null, empty or full.
                    fragment.skeletonEndorseLayout?.let { ViewUtils.hideView(it) }
                    if (endorsements != null) {
                        fragment.endorseLayout?.let { ViewUtils.showView(it) }
                        // A missing or empty item list collapses the section that was just shown,
                        // so a response with zero endorsements leaves nothing visible.
                        if (endorsements.getResult() != null && endorsements.getResult()
                                .getListOfItems() != null && !endorsements.getResult()
                                .getListOfItems().isNullOrEmpty()
                        ) {
                            endorsements.getResult().getListOfItems()?.let {
                                fragment.showEndorsements(it)
                            }
                        } else {
                            fragment.endorseLayout!!.setVisibility(
                                8
                            )
                        }
                    } else {
                        fragment.endorseLayout?.let { ViewUtils.hideView(it) }
                    }
                }
            }

            1 -> {
                // This bare cast statement smart-casts value to ContentResponse? for the rest of
                // this branch, or throws if the value has another type.
                value as ContentResponse?
                if (state == Lifecycle.State.RESUMED) {
                    fragment.skeletonContentLayout?.let { ViewUtils.hideView(it) }
                    if (value != null) {
                        fragment.publishedContentLayout?.let { ViewUtils.showView(it) }
                        // Only a present, non-empty item list fills the section; a missing or
                        // empty list collapses it in the else branch below.
                        if (value.result?.listOfItem != null && value.result.listOfItem
                                .isNotEmpty()
                        ) {
                            fragment.publishedContentLayout!!.setVisibility(
                                View.VISIBLE
                            )
                            // With more than four items, only the first four go to the adapter and
                            // the show-all row appears. Example: 7 items give an adapter holding
                            // items 0 to 3 and a visible show-all row; exactly 4 items give all
                            // four and hide the row.
                            val publishedContentAdapter = if (value.result.listOfItem.size > 4) {
                                fragment.showAllContentLayout!!.setVisibility(
                                    View.VISIBLE
                                )
                                // The show-all click listener is given the whole response, not
                                // only the four items the adapter shows.
                                fragment.showAllContentTextView!!.setOnClickListener(
                                    ItemClickListener(5, fragment, value)
                                )
                                // On narrow tablets one separator view in the root view is hidden.
                                // Which separator depends on whether the show-all row is visible.
                                if (AppUtils.isNarrowTablet(fragment.context)) {
                                    (Utils.getReferentNonNull(fragment.rootView) as View)
                                        .findViewById<View>(R.id.linemanagerAndReports)
                                        .visibility = View.GONE
                                }
                                // subList returns a view of the original list; copying it into a
                                // new ArrayList gives the adapter a list of its own.
                                PublishedContentAdapter(
                                    ArrayList(
                                        value.result.listOfItem.subList(
                                            0,
                                            4
                                        )
                                    ), fragment.activity, fragment.isSelfProfile
                                )
                            } else {
                                fragment.showAllContentLayout!!.setVisibility(View.GONE)
                                if (AppUtils.isNarrowTablet(fragment.context)) {
                                    (Utils.getReferentNonNull(fragment.rootView) as View)
                                        .findViewById<View>(R.id.lineShowAll_publishecontentBelow)
                                        .visibility = View.GONE
                                }
                                PublishedContentAdapter(
                                    value.result.listOfItem, fragment.activity, fragment.isSelfProfile
                                )
                            }
                            // The observer is tied to viewLifecycleOwner, so it is removed when
                            // the view is destroyed. Each delivery that reaches here replaces the
                            // observer registered by the previous one.
                            publishedContentObserver?.let {
                                fragment.recognitionViewModel!!.publishedContentResult.removeObserver(it)
                            }
                            // The new observer is built with this response and with the same
                            // adapter that is set on the recycler view below.
                            val contentObserver = ProfileResultObserver(6, fragment, value, publishedContentAdapter)
                            publishedContentObserver = contentObserver
                            fragment.recognitionViewModel!!.publishedContentResult.observe(
                                fragment
                                    .viewLifecycleOwner,
                                contentObserver
                            )
                            // The total is shown only when it is non-zero. Example: 12 gives the
                            // title followed by "(12)" inside a font tag colored with
                            // getBlackAlpha40, while 0 gives the plain title.
                            if (value.result.totalRecordsPublishedContent != 0) {
                                // API level 24 and above use HtmlTextHelper.fromHtml; older levels
                                // fall back to the one-argument Html.fromHtml with the same
                                // markup.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    fragment.publishedContentTitle!!
                                        .setText(
                                            HtmlTextHelper.fromHtml(
                                                fragment.getString(R.string.profile_published_content) + " <font color='" +
                                                        AppUtils.getBlackAlpha40(fragment.context) + "'> (" + value.result.totalRecordsPublishedContent + ")</font>"
                                            )
                                        )
                                } else {
                                    fragment.publishedContentTitle!!
                                        .setText(
                                            Html.fromHtml(
                                                fragment.getString(R.string.profile_published_content) + " <font color='" +
                                                        AppUtils.getBlackAlpha40(fragment.context) + "'> (" + value.result.totalRecordsPublishedContent + ")</font>"
                                            )
                                        )
                                }
                            } else {
                                fragment.publishedContentTitle!!
                                    .setText(fragment.getString(R.string.profile_published_content))
                            }
                            // The adapter is attached last, after the observer and the title are
                            // in place.
                            fragment.publishedContentRecyclerView!!
                                .setAdapter(publishedContentAdapter)
                        } else {
                            fragment.publishedContentLayout!!.setVisibility(
                                View.GONE
                            )
                        }
                    } else {
                        fragment.publishedContentLayout?.let { ViewUtils.hideView(it) }
                    }
                }
            }

            2 -> {
                // This is the same bare-cast pattern as the content case; value is treated as
                // OrgChartResponse? from here on.
                value as OrgChartResponse?
                if (state == Lifecycle.State.RESUMED) {
                    fragment.skeletonOrgLayout?.let { ViewUtils.hideView(it) }
                    val userEntity = fragment.mergedResult
                    val userInfoResult = userEntity?.userInfoResult
                    val resultEntity = userInfoResult?.result
                    val isActive = resultEntity?.isActive ?: false
                    // The section is hidden for an inactive or unloaded user, whatever the org
                    // chart holds. isActive falls back to false when any link in the chain is
                    // null.
                    if (userEntity == null || userInfoResult == null || resultEntity == null || !isActive) {
                        fragment.managerAndReportsLayout?.let { ViewUtils.hideView(it) }
                    } else if (value != null) {
                        fragment.managerAndReportsLayout?.let { ViewUtils.showView(it) }
                        // The flag is read from the "NextPageTokenPopular" preferences file. Its
                        // default of true means a missing key leaves the org chart enabled.
                        val isOrgChartEnabled: Boolean = BaseApplication.instance
                            .getSharedPreferences(
                                "NextPageTokenPopular",
                                Context.MODE_PRIVATE
                            ).getBoolean("isOrgChartEnabled", true)
                        // && binds tighter than ||, so the section is shown when the org chart is
                        // enabled and either a parent exists or the children list is non-empty.
                        if (isOrgChartEnabled && (value.result.parent != null || value.result.childrenList != null && !value.result.childrenList.isEmpty())) {
                            fragment.managerAndReportsLayout!!.setVisibility(
                                View.VISIBLE
                            )
                            val orgChartResponse = value
                            // The title is chosen in three steps. A manager with a person plus
                            // reports gives the combined title, plural above one report. A manager
                            // alone gives the manager title. Otherwise a non-null children list
                            // decides between singular and plural. Example: a manager and 3
                            // reports give profile_manager_direct_reports, and no manager with 1
                            // report gives profile_direct_report.
                            if (orgChartResponse.result.parent != null && orgChartResponse.result
                                    .parent!!.person != null && value.result.childrenList != null && !value.result
                                    .childrenList.isEmpty()
                            ) {
                                if (value.result.childrenList.size > 1) {
                                    fragment.managerAndReportsTitle
                                        ?.setText(fragment.getString(R.string.profile_manager_direct_reports))
                                } else {
                                    fragment.managerAndReportsTitle
                                        ?.setText(fragment.getString(R.string.profile_manager_direct_report))
                                }
                            } else if (value.result.parent != null && value.result
                                    .parent!!.person != null
                            ) {
                                fragment.managerAndReportsTitle!!
                                    .setText(fragment.getString(R.string.profile_details_manager))
                            } else if (value.result.childrenList != null) {
                                fragment.managerAndReportsTitle!!
                                    .setText(fragment.getString(R.string.profile_manager_direct_report))
                                if (value.result.childrenList.size > 1) {
                                    fragment.managerAndReportsTitle!!
                                        .setText(fragment.getString(R.string.profile_direct_reports))
                                } else {
                                    fragment.managerAndReportsTitle!!
                                        .setText(fragment.getString(R.string.profile_direct_report))
                                }
                            }
                            // The manager row is shown only when the parent has a person. The user
                            // inside it is then taken as non-null.
                            val managerObj = value.result.parent?.person
                            if (managerObj != null) {
                                fragment.managerLayout!!.setVisibility(
                                    View.VISIBLE
                                )
                                fragment.orgChartLineAbove!!.setVisibility(
                                    View.VISIBLE
                                )
                                val user = value.result.parent!!.person!!.user!!
                                fragment.managerTitleTextView!!.setText(user.name)
                                fragment.managerLayout!!.setOnClickListener(
                                    ItemClickListener(6, user, fragment)
                                )
                                // The location is shown only when it is non-empty, and is hidden
                                // otherwise so an earlier value is not left on screen.
                                if (AppUtils.isNonEmpty(user.location)) {
                                    fragment.managerLocationTextView!!.setText(user.location)
                                    fragment.managerLocationTextView!!.setVisibility(
                                        View.VISIBLE
                                    )
                                } else {
                                    fragment.managerLocationTextView!!.setVisibility(
                                        View.GONE
                                    )
                                }
                                // The designation follows four cases. Title and department are
                                // joined with a dash through UiUtils.joinWithDash. Title alone
                                // shows the title, department alone shows the department, and with
                                // neither the view is hidden.
                                if (AppUtils.isNonEmpty(user.title)) {
                                    fragment.managerDesignationTextView!!
                                        .setText(user.title)
                                    fragment.managerDesignationTextView!!
                                        .setVisibility(View.VISIBLE)
                                    if (AppUtils.isNonEmpty(user.department)) {
                                        fragment.managerDesignationTextView!!
                                            .setText(
                                                UiUtils.joinWithDash(
                                                    user.title,
                                                    user.department
                                                )
                                            )
                                    }
                                } else if (AppUtils.isNonEmpty(user.department)) {
                                    fragment.managerDesignationTextView!!
                                        .setVisibility(View.VISIBLE)
                                    fragment.managerDesignationTextView!!
                                        .setText(user.department)
                                } else {
                                    fragment.managerDesignationTextView!!
                                        .setVisibility(View.GONE)
                                }
                                // The manager avatar is loaded into managerProfilePic through the
                                // fragment's picasso instance.
                                AppUtils.loadProfileImage(
                                    user.img,
                                    fragment.requireContext(),
                                    fragment.managerProfilePic,
                                    fragment.picasso
                                )
                            } else {
                                // With no manager and no reports, the whole block is hidden. With
                                // reports but no manager, only the manager row, the line above it
                                // and the direct-report title are hidden.
                                if (value.result.childrenList == null || value.result.childrenList.isEmpty()) {
                                    fragment.managerAndReportsLayout!!.setVisibility(
                                        View.GONE
                                    )
                                }
                                fragment.managerLayout!!.setVisibility(
                                    View.GONE
                                )
                                fragment.orgChartLineAbove!!.setVisibility(
                                    View.GONE
                                )
                                fragment.directReportyTitle!!.setVisibility(
                                    View.GONE
                                )
                            }
                            if (value.result.childrenList != null && !value.result
                                    .childrenList.isEmpty()
                            ) {
                                fragment.reportyLayout!!.setVisibility(
                                    View.VISIBLE
                                )
                                if (value.result.childrenList.size > 1) {
                                    fragment.directReportyTitle!!
                                        .setText(fragment.getString(R.string.profile_direct_reports))
                                } else {
                                    fragment.directReportyTitle!!
                                        .setText(fragment.getString(R.string.profile_direct_report))
                                }
                                // The reports row and the view-org-chart row below both get a
                                // ProfileOrgChartClickListener built with the same response,
                                // passing 1 here and 0 there.
                                fragment.reportyLayout!!.setOnClickListener(
                                    ProfileOrgChartClickListener(
                                        fragment,
                                        value,
                                        1
                                    )
                                )
                                val childList = value.result.childrenList
                                // The container is cleared first, so a repeated delivery replaces
                                // the avatars instead of adding to them.
                                fragment.membersList?.removeAllViews()
                                // At most eight report avatars are stacked; a badge marks further reports.
                                var count = if (childList.size <= 8) childList.size else 8
                                // The loop walks the first count entries from last to first and
                                // decrements count before each use, so count always equals the
                                // current entry's index in the sublist. Example: 10 reports give
                                // count 8 and entries 7 down to 0; 3 reports give entries 2, 1 and
                                // 0.
                                val userEntryList = childList.subList(0, count)
                                for (entry in userEntryList.asReversed()) {
                                    count--
                                    val civEmployeeUi = CircleImageView(fragment.requireContext())
                                    AppUtils.loadProfileImage(
                                        entry.user!!.img,
                                        fragment.requireContext(),
                                        civEmployeeUi,
                                        fragment.picasso
                                    )
                                    // Each avatar is 50dp square, converted to pixels by dipToPx;
                                    // the same params object is shared by the avatar and its
                                    // border circle.
                                    val widthaAndHeight = AppUtils.dipToPx(50f)
                                    val params = FrameLayout.LayoutParams(
                                        widthaAndHeight,
                                        widthaAndHeight
                                    )
                                    androidx.fragment.app.q_2.s(widthaAndHeight, 5, widthaAndHeight, count, params, 0, 0, 0)
                                    civEmployeeUi.setLayoutParams(params)
                                    civEmployeeUi.setBorderColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(), R.color.white
                                        )
                                    )
                                    civEmployeeUi.setBorderWidth(AppUtils.dipToPx(4f))
                                    // A second circle with a grey border and the
                                    // profile_pic_border background uses the same params and is
                                    // added just before the avatar.
                                    val flCircle = CircleImageView(fragment.requireContext())
                                    flCircle.setLayoutParams(params)
                                    val resources = fragment.requireContext().resources
                                    flCircle.setBorderColor(
                                        resources.getColor(R.color.systemgrey6)
                                    )
                                    flCircle.setBorderWidth(AppUtils.dipToPx(4f))
                                    flCircle.setBackground(
                                        ListUtils.getDrawable(
                                            fragment.requireContext(),
                                            R.drawable.profile_pic_border
                                        )
                                    )
                                    fragment.membersList?.addView(flCircle)
                                    fragment.membersList?.addView(civEmployeeUi)
                                    // count is 0 only after the last entry, so the break runs only
                                    // when the loop would end anyway.
                                    if (count != 0) {
                                        // The badge condition holds at most once, on the first
                                        // iteration (index 7), and only with more than eight
                                        // reports. Example: 9 reports add the badge right after
                                        // the first avatar added, while exactly 8 reports also
                                        // reach count 7 but add no badge.
                                        if (count == 7 && childList.size > 8) {
                                            val relativeLayout = RelativeLayout(fragment.context)
                                            val imageLogo = ImageView(fragment.context)
                                            val widthaAndHeightNew =
                                                AppUtils.dipToPx(50f)
                                            val paramsNew = FrameLayout.LayoutParams(
                                                widthaAndHeightNew,
                                                widthaAndHeightNew
                                            )
                                            androidx.fragment.app.q_2.s(widthaAndHeightNew, 5, widthaAndHeightNew, count, paramsNew, 0, 0, 0)
                                            // The badge is a 50dp RelativeLayout with the circle
                                            // background, holding a more_attendies image centered
                                            // inside it.
                                            imageLogo.setBackgroundResource(R.drawable.more_attendies)
                                            imageLogo.scaleType = ImageView.ScaleType.CENTER
                                            relativeLayout.gravity = Gravity.CENTER
                                            relativeLayout.setLayoutParams(paramsNew)
                                            relativeLayout.setBackground(
                                                ListUtils.getDrawable(
                                                    fragment.requireActivity(),
                                                    R.drawable.relativelayoutcircle
                                                )
                                            )
                                            relativeLayout.addView(imageLogo)
                                            val flCircleFLCircle = LinearLayout(fragment.context)
                                            flCircleFLCircle.setLayoutParams(paramsNew)
                                            fragment.membersList!!
                                                .addView(relativeLayout)
                                        }
                                        continue
                                    }
                                    break
                                }
                            } else {
                                fragment.reportyLayout!!.setVisibility(
                                    View.GONE
                                )
                            }
                            // The view-org-chart click is set whenever the section is shown,
                            // whether or not there are reports.
                            fragment.viewOrgChartLayout!!.setOnClickListener(
                                ProfileOrgChartClickListener(
                                    fragment,
                                    value,
                                    0
                                )
                            )
                        } else {
                            // The section is collapsed when the org chart is disabled or when
                            // there is neither a parent nor any report.
                            fragment.managerAndReportsLayout!!.setVisibility(
                                View.GONE
                            )
                        }
                    } else {
                        // A null org-chart response hides the block for an active user.
                        fragment.managerAndReportsLayout?.let { ViewUtils.hideView(it) }
                    }
                }
            }

            else -> {
                // Every caseIndex not matched above lands here, so this branch also catches any
                // index outside 0 to 5.
                val response = value as ShareAction?
                if (fragment.isAdded()) {
                    // A handled response only updates the about text. Any other response has its
                    // request code, result code and intent passed on to the fragment's
                    // onActivityResult.
                    if (response != null && response.handled) {
                        fragment.setAboutText(response.aboutText)
                    } else {
                        fragment.onActivityResult(
                            response!!.requestCode,
                            response.resultCode,
                            response.intent
                        )
                    }
                }
            }
        }
    }
}
