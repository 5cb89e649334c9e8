/*
 * Routes taps from many lists and screens through one View.OnClickListener. The constructor fixes
 * an integer kind and two untyped values, and onClick casts those values to the types that kind
 * expects before acting on them. Most branches do one of three things: change adapter or
 * view-model state in place and redraw views, pass the tap to a listener held by an adapter or
 * view holder, or build an Intent and start a detail screen. Kinds 27 and 28 hand off to two
 * private helpers that read the same target and payload fields. Values of other types fail at the
 * first cast, and any kind not matched by 0 to 28 falls to the people-tab branch.
 */
package app.awards.ui

import app.adapters.ListingAdapter
import app.util.CommonUtils
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.AlbumThumbnailAdapter.ThumbnailHolder as AttachmentViewHolder
import app.cache.NamedItem
import app.zeusattendees.ZeusAttendeeViewHolder
import app.awards2.AwardViewHolder
import app.awards2.AwardsAdapter
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel
import com.oblalin.aurora.commons.model.home.Latest
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityResponse
import com.oblalin.aurora.commons.model.recognition_hub.ColleaguesList
import com.oblalin.aurora.commons.model.site.Category
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.teltavan.handlers.OnClickListenerSite
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.zeus.content_detail.event.EventLocationFragment
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileItem2 as FileDetailInfo
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.oblalin.aurora.zeus.model.feed.GroupedFeedItem as FeedContentItem
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailDetailTabFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailEditDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import app.api.ContentActions
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.content.ContentItem as DashboardContentItem
import app.feed.ContentFeedAdapter as DashboardContentAdapter
import databinding.ActivityAlbumViewerBinding
import app.feed4.FeedListAdapter
import app.people.model.PeopleListItem
import filters.FilterModel
import app.devicetoken.MyUtility as AppHelper
import app.devicetoken.ContentSource as SentimentSource
import app.feed.viewholder.RecentWinnerViewHolder as AwardListViewHolder
import app.feed.viewholder.AwardsViewHolder
import app.feed.viewholder.NominateColleagueViewHolder
import app.feed.viewholder.NominationFeedViewHolder
import app.feed.viewholder.TeamMateViewHolder
import launchpad.AppListAdapter
import logging.Logger
import network.PrivateSiteRequestCallback
import app.callbacks2.SyncServerOperations
import org.json.JSONObject
import peoplefavorites.PeopleFavoriteAdapter
import favorite.PeopleFavoriteItem
import app.site.about.PeopleItemHolder as PeopleTabViewHolder
import app.config2.AppPreferences
import adapters.SortFilterAdapter
import sitelist.SiteFavoriteHolder as RecentItemViewHolder
import app.callbacks.RecentWinnersAdapter
import app.callbacks.DraleLorAdapter
import app.content.ContentItem
import database.DatabaseManager as PeopleTabRepository
import database.FeedbackTask as PeopleTabTask
import ui.FilterViewHolder
import ui.PeopleViewHolder
import sheets.EndSurveySheet
import teltavan.CategoryAdapter
import app.teltavan.TeltaVanAdapter
import siterequest.PrivateSiteInfo
import feed.viewholder.TimelineAdapter
import app.analytics.AnalyticsLogger
import ui.AwardFilterCallback
import people.PeopleListAdapter
import app.util.ListUtils
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.FeedDialogs
import app.ui.ViewUtils
import java.util.Date
import java.util.WeakHashMap

/**
 * Shared View.OnClickListener: [kind] selects the handler, [target] and [payload]
 * are the two values that handler works on.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Generic list casts such as adapter.items as ArrayList<QuesSortAndFilterItem> cannot be
     * checked at run time, so a list holding other element types passes the cast and only fails
     * later, when an element is read as the wrong type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Both values are copied into locals. The properties are val, so the helpers called at the
        // end see the same objects that the branches cast here.
        val second = payload
        val first = target
        // Every branch casts first and second without a check, so the code that creates the
        // dispatcher must pair kind with the exact types its branch expects. For example, kind 0
        // needs a SortFilterAdapter as target and a QuestionListFragment as payload, or a
        // ClassCastException is thrown.
        when (kind) {
            0 -> {
                // Clears every question sort/filter selection and reloads the list.
                val adapter = first as SortFilterAdapter
                val topicFragment = second as QuestionListFragment
                // Selection flags are cleared on the adapter's own item objects, so the rows
                // redraw from the changed items rather than from copies.
                for (quesSortAndFilterItem3 in adapter.items as ArrayList<QuesSortAndFilterItem>) {
                    quesSortAndFilterItem3.selected = false
                }
                // One range notification covers every row from 0 to itemCount, so with 5 items
                // positions 0 to 4 are rebound.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                // The view model is reset to "all" before loadQuestions, so the reload reads the
                // cleared state and not the filter that was just removed.
                topicFragment.viewModel.selectedFilter = "all"
                topicFragment.viewModel.filterApplied.j(false)
                // forceRefresh is passed as true and the first argument as false.
                topicFragment.loadQuestions(false, forceRefresh = true)
            }
            1 -> {
                // Applies or removes the tapped value of the selected horizontal people filter.
                val filterCallback = first as AwardFilterCallback
                val filterViewHolder = second as FilterViewHolder
                val selectionFragment = filterCallback.fragment as UserSelectionFragment
                // The row item is found by the holder's adapterPosition in the callback's items.
                // The holder must still be bound, because NO_POSITION is -1 and the list lookup
                // would throw.
                val peopleListItemFilter = filterCallback.items[filterViewHolder.adapterPosition] as PeopleListItem
                // z is true for an empty id. An empty id takes the else path, and so does an id
                // equal to the stored segment attribute value ignoring case; both remove the
                // filter.
                val z = peopleListItemFilter.id.length == 0
                // Example: an id "D12" that differs from the segment attribute value is applied as
                // a pick. An empty id, or one matching that value ignoring case, resets the chip
                // at horizontalFilterSelectedPosition.
                if (!z && !peopleListItemFilter.id.equals(AppPreferences.getSegmentAttributeValue(), ignoreCase = true)) {
                    selectionFragment.mBinding.searchEditText.getText().clear()
                    val filterModelC1 = selectionFragment.peopleViewModel.listOfFilters.get(selectionFragment.horizontalFilterSelectedPosition) as FilterModel
                    // A fresh PeopleListItem is built, so the value stored in selectedFilters is a
                    // separate object from the row item in the callback's list.
                    val peopleListItemPeopleListItemCopy = PeopleListItem()
                    peopleListItemPeopleListItemCopy.name = peopleListItemFilter.name
                    peopleListItemPeopleListItemCopy.id = peopleListItemFilter.id
                    peopleListItemPeopleListItemCopy.isSelected = true
                    // The selected flag is cleared again when the name, not the id, equals the
                    // segment attribute value. Such a value is stored and drawn as unselected.
                    if (peopleListItemFilter.name.equals(AppPreferences.getSegmentAttributeValue(), ignoreCase = true)) {
                        peopleListItemPeopleListItemCopy.isSelected = false
                    }
                    // selectedFilters is keyed by filter type, so picking a second value of the
                    // same type replaces the earlier one instead of adding to it.
                    selectionFragment.peopleViewModel.selectedFilters.put(filterModelC1.type, peopleListItemPeopleListItemCopy)
                    // The chip at the selected position is replaced by a FilterModel that shows
                    // the picked name and id. It keeps the old chip's action, target, title and
                    // type, and an empty string fills the fifth constructor argument.
                    selectionFragment.peopleViewModel.listOfFilters.set(selectionFragment.horizontalFilterSelectedPosition, FilterModel(peopleListItemFilter.name, peopleListItemPeopleListItemCopy.isSelected, filterModelC1.action, filterModelC1.target, "", peopleListItemFilter.id, filterModelC1.title, filterModelC1.type))
                    // The horizontal adapter is given the whole list again so the replaced chip is
                    // drawn.
                    selectionFragment.peopleFilterHorizontalAdapter.setItems(selectionFragment.peopleViewModel.listOfFilters)
                    val customTextView_SemiboldX: android.widget.TextView = selectionFragment.mBinding!!.clearButton
                    // The clear button is shown after a value has been stored for this filter
                    // type.
                    ViewUtils.showView(customTextView_SemiboldX)
                    selectionFragment.leftDrawerActivity.openDrawer()
                    selectionFragment.reloadPeople()
                    AppUtils.hideKeyboard(selectionFragment.mBinding.searchEditText)
                    // Paging restarts from the first result and needsReload is set; both happen
                    // after reloadPeople above has already been called.
                    selectionFragment.peopleViewModel.offset = 0
                    selectionFragment.needsReload = true
                } else {
                    // The search text is cleared on the removal path as well, so removing a filter
                    // also drops any typed query.
                    selectionFragment.mBinding.searchEditText.getText().clear()
                    val filterModelC1 = selectionFragment.peopleViewModel.listOfFilters.get(selectionFragment.horizontalFilterSelectedPosition) as FilterModel
                    // The chip is restored in one of two ways. A getFieldValues chip is unselected
                    // in place, with its label set back to its title. A category, department,
                    // location or segment chip is swapped for the view model's stored default, but
                    // only when that default is not null.
                    when {
                        filterModelC1.action == "getFieldValues" -> {
                            filterModelC1.selected = false
                            filterModelC1.label = filterModelC1.title
                            selectionFragment.peopleViewModel.listOfFilters.set(selectionFragment.horizontalFilterSelectedPosition, filterModelC1)
                        }
                        // When the matching default is null, the chip at that position is left as
                        // it was and still holds the removed value.
                        filterModelC1.type == "category" -> {
                            val defaultFilter = selectionFragment.peopleViewModel.defaultCategoryFilter
                            if (defaultFilter != null) {
                                selectionFragment.peopleViewModel.listOfFilters.set(selectionFragment.horizontalFilterSelectedPosition, defaultFilter)
                            }
                        }
                        filterModelC1.type == "department" -> {
                            val defaultFilter = selectionFragment.peopleViewModel.defaultDepartmentFilter
                            if (defaultFilter != null) {
                                selectionFragment.peopleViewModel.listOfFilters.set(selectionFragment.horizontalFilterSelectedPosition, defaultFilter)
                            }
                        }
                        filterModelC1.type == "location" -> {
                            val defaultFilter = selectionFragment.peopleViewModel.defaultLocationFilter
                            if (defaultFilter != null) {
                                selectionFragment.peopleViewModel.listOfFilters.set(selectionFragment.horizontalFilterSelectedPosition, defaultFilter)
                            }
                        }
                        filterModelC1.type == "segment" -> {
                            val defaultFilter = selectionFragment.peopleViewModel.defaultSegmentFilter
                            if (defaultFilter != null) {
                                selectionFragment.peopleViewModel.listOfFilters.set(selectionFragment.horizontalFilterSelectedPosition, defaultFilter)
                            }
                        }
                    }
                    selectionFragment.peopleFilterHorizontalAdapter.setItems(selectionFragment.peopleViewModel.listOfFilters)
                    // The loop looks for any chip that is still selected and stops at the first
                    // one it finds.
                    var bSelected1 = false
                    for (filterModelC in selectionFragment.peopleViewModel.listOfFilters) {
                        if ((filterModelC as FilterModel).selected) {
                            bSelected1 = true
                            break
                        }
                    }
                    // When no chip is left selected, clearAllFilters runs instead of a plain
                    // reload. For example, removing the only active location chip leaves none
                    // selected, so everything is cleared.
                    if (!bSelected1) {
                        selectionFragment.clearAllFilters()
                    } else {
                        selectionFragment.reloadPeople()
                    }
                    // The key removed is the type of the chip read before it was replaced. This
                    // matches the key the select path stored under filterModelC1.type.
                    selectionFragment.peopleViewModel.selectedFilters.remove(filterModelC1.type)
                    selectionFragment.leftDrawerActivity.openDrawer()
                    AppUtils.hideKeyboard(selectionFragment.mBinding.searchEditText)
                    selectionFragment.peopleViewModel.offset = 0
                    selectionFragment.needsReload = true
                }
            }
            2 -> {
                // Toggles the selection of the tapped person.
                val listingAdapter = first as ListingAdapter
                val peopleItemViewHolder = second as PeopleViewHolder
                // The element is looked up by the holder's current adapter position, so if the
                // list changed after binding, the item now at that row is used.
                val selectedItemAudienceListAdapter = (listingAdapter.items as ArrayList<*>).get(peopleItemViewHolder.adapterPosition) as PeopleItem
                // togglePeopleSelection receives both the item and its row position.
                listingAdapter.togglePeopleSelection(selectedItemAudienceListAdapter, peopleItemViewHolder.adapterPosition)
            }
            3 -> {
                // Selects or deselects the tapped award and resets the check mark of the previous row.
                val awardsAdapter = first as AwardsAdapter
                val awardViewHolder = second as AwardViewHolder
                val position = awardViewHolder.adapterPosition
                val awards = awardsAdapter.awards
                val viewModel = awardsAdapter.viewModel
                // indexOf finds the row of the value read from selectedAward in awards. It gives
                // -1 when that value is not in the list.
                val indexOf = awards.indexOf(viewModel.selectedAward.d())
                val selectedAward = viewModel.selectedAward
                // Example: with the award at row 2 held, tapping row 2 clears its flag and passes
                // null to selectedAward. Tapping row 4 clears row 2's flag, marks row 4, passes it
                // in and calls onItemClick.
                if (indexOf == position) {
                    (awards.get(position) as AwardDetail).isSelected = false
                    selectedAward.m(null)
                } else {
                    // -1 means no row is marked yet, so there is no earlier flag to clear.
                    if (indexOf != -1) {
                        (awards.get(indexOf) as AwardDetail).isSelected = false
                    }
                    (awards.get(position) as AwardDetail).isSelected = true
                    selectedAward.m(awards.get(position))
                    // callBack.onItemClick gets the value read back from selectedAward after the
                    // new award was passed to it.
                    awardsAdapter.callBack.onItemClick(selectedAward.d())
                }
                // The tapped row is redrawn from the flag set above: true after a select, false
                // after a deselect.
                val binSelectedAwardsAdapter = (awardsAdapter.awards.get(awardViewHolder.adapterPosition) as AwardDetail).isSelected
                AwardsAdapter.bindSelection(awardsAdapter, awardViewHolder.binding, binSelectedAwardsAdapter)
                val parentView = awardViewHolder.parentView
                // The manual view reset is wrapped so that any exception from the lookup is only
                // printed, and the selectedPosition update below still runs.
                try {
                    val previousPosition = awardsAdapter.selectedPosition
                    // selectedPosition holds the row changed by the previous tap. NO_POSITION
                    // means there is no earlier row to reset.
                    if (previousPosition != RecyclerView.NO_POSITION) {
                        // previousPosition is an adapter position, so the row is looked up by its
                        // holder. A row that is not attached gives null, and the type checks below
                        // then skip the reset.
                        val awardsLayoutActiveView = if (parentView is RecyclerView) parentView.findViewHolderForAdapterPosition(previousPosition)?.itemView else parentView.getChildAt(previousPosition)
                        // The reset expects a fixed layout: a ConstraintLayout root holding
                        // titleRootView, inside which layCheckbox is a LinearLayout whose first
                        // child is the check ImageView. If any level has another type, the reset
                        // is skipped without notice.
                        if (awardsLayoutActiveView is ConstraintLayout) {
                            val viewToEdit = awardsLayoutActiveView.getViewById(R.id.titleRootView)
                            if (viewToEdit is ConstraintLayout) {
                                val checkbox = viewToEdit.getViewById(R.id.layCheckbox)
                                if (checkbox is LinearLayout) {
                                    // The previous row gets the unselected radio background and
                                    // its check image is hidden, directly on the views and without
                                    // a rebind through the adapter.
                                    checkbox.setBackground(ListUtils.getDrawable(checkbox.getContext(), R.drawable.awareness_radio_button_unselected_bg))
                                    val checkLayoutSpinnerActive = checkbox.getChildAt(0)
                                    if (checkLayoutSpinnerActive is ImageView) {
                                        ViewUtils.hideView(checkLayoutSpinnerActive)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The tapped row becomes the previous row for the next tap, even when this tap
                // deselected it.
                awardsAdapter.selectedPosition = awardViewHolder.adapterPosition
            }
            4 -> {
                // Recent winner tapped: item click in compact mode, otherwise opens the award.
                val awardsAdapterAwardsAdapter = first as RecentWinnersAdapter
                val itemRecentWinnersAdapter = second as ActivityItem
                // compact picks the callback. itemClickListener receives the whole ActivityItem,
                // while listener receives only its id. Either callback may be null, and then the
                // tap does nothing.
                if (awardsAdapterAwardsAdapter.compact) {
                    val onActivityItemClickListener = awardsAdapterAwardsAdapter.itemClickListener
                    onActivityItemClickListener?.onItemClick(itemRecentWinnersAdapter)
                } else {
                    val onActivityItemClickListener = awardsAdapterAwardsAdapter.listener
                    onActivityItemClickListener?.onClickViewAward(itemRecentWinnersAdapter.id)
                }
            }
            5 -> {
                // Team mate tapped on the recognition hub.
                val hubAdapter = first as DraleLorAdapter
                val teamMate = second as PeopleItem
                // The tap is handed to the hub adapter's listener with the PeopleItem given as
                // payload.
                hubAdapter.listener.onTeamMateClick(teamMate)
            }
            6 -> {
                // Award card tapped on the recognition hub.
                val hubAdapter = first as DraleLorAdapter
                val awardDetail = second as AwardDetail
                // The tap is handed to the hub adapter's listener with the AwardDetail given as
                // payload.
                hubAdapter.listener.onAwardClick(awardDetail)
            }
            7 -> {
                // "See all" awards.
                val awardsViewHolder = first as AwardsViewHolder
                val items = second as ArrayList<AwardDetail>
                // The award list passed as payload is wrapped in an AwardList before it goes to
                // the holder's awardCallback.
                awardsViewHolder.awardCallback.showAllAwardsList(AwardList(items))
            }
            8 -> {
                // "View all" of the dashboard's nominations.
                val nominateColleagueViewHolder = first as NominateColleagueViewHolder
                val items = second as ArrayList<AwardDetail>
                // The nominations list is passed to showAllManageAward together with the value 2.
                nominateColleagueViewHolder.listener.showAllManageAward(items, 2)
            }
            9 -> {
                // Opens the recognition feed post.
                val nominationViewHolder = first as NominationFeedViewHolder
                val feedItem = second as FeedItem2
                // The extras identify the post by feedItem.id and its site by feedItem.siteId for
                // both site keys. contentType is recognition, and showKeyboard and
                // comingFromNotification are both false.
                nominationViewHolder.context.startActivity(Intent(nominationViewHolder.context, FeedBaseActivity::class.java)
                    .putExtra("contentType", "recognition")
                    .putExtra("feedId", feedItem.id)
                    .putExtra("comingFrom", feedItem.id)
                    .putExtra("showKeyboard", false)
                    .putExtra("site_id", feedItem.siteId)
                    .putExtra("originalSiteId", feedItem.siteId)
                    .putExtra("comingFromNotification", false))
            }
            10 -> {
                // "See all" award activity.
                val awardListViewHolder = first as AwardListViewHolder
                val items = second as ArrayList<ActivityItem>
                // The activity items are wrapped in an ActivityResponse before they go to the
                // holder's listener.
                awardListViewHolder.listener.showAllAwardsList(ActivityResponse(items))
            }
            11 -> {
                // "See all" colleagues.
                val teamMateViewHolder = first as TeamMateViewHolder
                val items = second as ArrayList<PeopleItem>
                // The colleagues are wrapped in a ColleaguesList before they go to the holder's
                // teamMateCallback.
                teamMateViewHolder.teamMateCallback.showAllColleaguesList(ColleaguesList(items))
            }
            12 -> {
                // Launchpad app tapped.
                val appListAdapter = first as AppListAdapter
                val listOfApp = second as ListOfApp
                appListAdapter.listener.onItemClick(listOfApp)
            }
            13 -> {
                // Category tapped: opens the site list of that category.
                val category = first as Category
                val categoryAdapter = second as CategoryAdapter
                // The bundle carries the category's name and id and the adapter's siteSource;
                // listType is set to 5 here.
                val bundle = Bundle()
                bundle.putString("categoryName", category.name)
                bundle.putString("categoryId", category.categoryId)
                bundle.putInt("listType", 5)
                bundle.putString("site_source", categoryAdapter.siteSource)
                (categoryAdapter.listener as OnClickListenerSite).cateogryClick(bundle)
            }
            14 -> {
                // Opens the site request screen of the tapped site.
                val teltaVanAdapter = first as TeltaVanAdapter
                val latest = second as Latest
                // siteId and title come from the Latest item, site_source from the adapter's
                // screenName, and landTo is the string "0".
                teltaVanAdapter.context.startActivity(Intent(teltaVanAdapter.context, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest")
                    .putExtra("siteId", latest.siteId)
                    .putExtra("title", latest.name)
                    .putExtra("site_source", teltaVanAdapter.screenName)
                    .putExtra("landTo", "0"))
            }
            15 -> {
                // Requests membership of a private site.
                val siteRequestFragment = first as SiteRequestFragment
                val privateSite = second as PrivateSiteInfo
                // The request is sent only when a network is available. Offline, an error is shown
                // only if the fragment's context is a NetworkActivity; otherwise the tap does
                // nothing.
                if (AppUtils.isNetworkAvailable()) {
                    (siteRequestFragment.findCachedViewById(R.id.membershipRequested) as CustomTextView_Regular).setVisibility(View.VISIBLE)
                    (siteRequestFragment.findCachedViewById(R.id.btnRequest) as com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold).setVisibility(View.GONE)
                    val siteActions = AnalyticsEvent.siteActions
                    val name = privateSite.name
                    val jsonObject = JSONObject()
                    // A failure while filling the JSON is printed and logged. Tracking still runs
                    // with whatever keys were added before the failure.
                    try {
                        jsonObject.put("action", "request_membership")
                        jsonObject.put("site_name", name)
                        jsonObject.put("action_source", "private_site")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.logException(e)
                    }
                    AnalyticsTracker.track(siteActions, jsonObject)
                    // The dialog uses the fragment's context. requireContext throws if the
                    // fragment is not attached.
                    DialogHelper().showMessageDialog(siteRequestFragment.requireContext(), R.string.site_membership_request_alert_title, R.string.site_membership_request_alert_description)
                    // The site id is put under the key "data" in the map given to
                    // requestPrivateSite.
                    val weakHashMap = WeakHashMap<String, String>()
                    weakHashMap.put("data", privateSite.siteId)
                    val operations = SyncServerOperations.instance
                    val siteId = privateSite.siteId
                    // The call is enqueued with a PrivateSiteRequestCallback that holds the
                    // operations instance and the site id.
                    operations.restApi.requestPrivateSite(weakHashMap)
                        .enqueue(PrivateSiteRequestCallback(operations, siteId))
                } else if (siteRequestFragment.requireContext() is NetworkActivity) {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", siteRequestFragment.requireContext() as NetworkActivity)
                }
            }
            16 -> {
                // Attach files from the balloon menu.
                val feedDialogs = first as FeedDialogs
                val balloon = second as Balloon
                // Because attachFiles runs first, an exception from it leaves the Balloon popup
                // open, since dismiss is never reached.
                feedDialogs.callBackDialogUtil.attachFiles()
                balloon.dismiss()
            }
            17 -> {
                // Closes the bottom sheet and ends the pulse survey.
                val endSurveySheet = first as EndSurveySheet
                val pulseSurveyActivity = second as PulseSurveyActivity
                // The sheet is dismissed before closeSurvey is called on the activity passed as
                // payload.
                endSurveySheet.dismiss()
                pulseSurveyActivity.closeSurvey()
            }
            18 -> {
                // Retries the upload of a failed album image.
                val feedAttachment = first as FeedAttachment
                val attachmentViewHolder = second as AttachmentViewHolder
                // Offline, no retry is tried; the listener shows a network error for this row's
                // position instead.
                if (AppHelper.isNetworkAvailable()) {
                    // isSecondApiFailed decides which retry runs. When it is true, an
                    // AttachedFileItem is built from the attachment and the add-site call is
                    // retried. When it is false, the upload is retried by uniqueId.
                    if (feedAttachment.isSecondApiFailed) {
                        val attachedFileItem = AttachedFileItem()
                        attachedFileItem.id = feedAttachment.contentDocumentId
                        attachedFileItem.uniqueId = feedAttachment.uniqueId
                        attachedFileItem.title = feedAttachment.title
                        // image is the opposite of isVideo, so a video attachment is sent with
                        // image set to false.
                        attachedFileItem.image = !feedAttachment.isVideo
                        // retryForSecondApi is set to false on the attachment before the retry
                        // call is made.
                        feedAttachment.retryForSecondApi = false
                        attachedFileItem.albumMediaListPosition = attachmentViewHolder.adapterPosition
                        attachmentViewHolder.listener.retryImageForAddSiteServerApi(attachedFileItem, attachmentViewHolder.adapterPosition, false)
                    } else {
                        attachmentViewHolder.listener.retryImage(feedAttachment.uniqueId)
                    }
                } else {
                    attachmentViewHolder.listener.showNetworkError(attachmentViewHolder.adapterPosition)
                }
            }
            19 -> {
                // Reloads the album and shows the loading state.
                val lanleTecActivity = first as LanleTecActivity
                val activityLanleTecBinding = second as ActivityAlbumViewerBinding
                // The reload starts before the retry layout is hidden and the loader shown, both
                // on the binding passed as payload.
                lanleTecActivity.viewModel.reload()
                activityLanleTecBinding.retryLayout.setVisibility(View.GONE)
                activityLanleTecBinding.loader.setVisibility(View.VISIBLE)
            }
            20 -> {
                // Opens the profile of the tapped attendee or organizer.
                val listingAdapter = first as ListingAdapter
                val attendeeViewHolder = second as ZeusAttendeeViewHolder
                // The item at the holder's position may be null, and a null entry makes the tap do
                // nothing.
                val attendingInfo = listingAdapter.items!!.get(attendeeViewHolder.adapterPosition) as NamedItem?
                if (attendingInfo != null) {
                    val organizerFragment = listingAdapter.owner as AttendingOrganizerFragment
                    val objPeopleId2 = attendingInfo.peopleId
                    val sfUserIdInt = attendingInfo.sfUserId
                    // A peopleId equal to e_2.I(), ignoring case, opens SelfProfile. Otherwise a
                    // non-empty peopleId opens OtherProfile with peopleId and sfUserId, and a null
                    // or empty id opens nothing.
                    if (objPeopleId2.equals(e_2.I(), ignoreCase = true)) {
                        val activity = organizerFragment.activity
                        // activity is null when the fragment is not attached to one, and then no
                        // screen opens.
                        if (activity != null) {
                            activity.startActivity(Intent(organizerFragment.activity, DetailActivity_All::class.java).putExtra("contentType", "SelfProfile"))
                        }
                    } else if (objPeopleId2 != null && objPeopleId2.length > 0) {
                        val activity = organizerFragment.activity
                        if (activity != null) {
                            activity.startActivity(Intent(organizerFragment.activity, DetailActivity_All::class.java).putExtra("peopleId", objPeopleId2).putExtra("sfUserId", sfUserIdInt).putExtra("contentType", "OtherProfile"))
                        }
                    }
                }
            }
            21 -> {
                // Opens the event location in a map app.
                val result = first as EventLocationResult
                val eventLocationFragment = second as EventLocationFragment
                // getMapUrl must give a URI that Uri.parse accepts. ACTION_VIEW leaves the choice
                // of app that handles it to the system.
                eventLocationFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.getMapUrl())))
            }
            22 -> {
                // Opens the tapped related content.
                val contentItem = first as ContentItem
                val timelineAdapter = second as TimelineAdapter
                try {
                    // pendingUrl is set before the type check, so it becomes "related_content"
                    // even when the type matches none of the four cases and nothing opens.
                    BaseApplication.instance.pendingUrl = "related_content"
                    // Types are matched ignoring case. "blog_post" and "BlogPost" both open
                    // BlogDetail, which gets no siteId or showApprovreject extra.
                    if (contentItem.type.equals("Event", ignoreCase = true)) {
                        timelineAdapter.context.startActivity(Intent(timelineAdapter.context, DetailActivity_All::class.java).putExtra("contentType", "EventDetail").putExtra("showApprovreject", false).putExtra("title", contentItem.title).putExtra("contentId", contentItem.contentId).putExtra("siteId", contentItem.site.id).putExtra("screenName", "related_content"))
                    } else if (contentItem.type.equals("Album", ignoreCase = true)) {
                        timelineAdapter.context.startActivity(Intent(timelineAdapter.context, DetailActivity_All::class.java).putExtra("contentType", "AlbumDetail").putExtra("showApprovreject", false).putExtra("title", contentItem.title).putExtra("siteId", contentItem.site.id).putExtra("mediaId", "").putExtra("contentId", contentItem.contentId).putExtra("screenName", "related_content"))
                    } else if (contentItem.type.equals("Page", ignoreCase = true)) {
                        timelineAdapter.context.startActivity(Intent(timelineAdapter.context, DetailActivity_All::class.java).putExtra("contentType", "PageDetail").putExtra("showApprovreject", false).putExtra("title", contentItem.title).putExtra("siteId", contentItem.site.id).putExtra("contentId", contentItem.contentId).putExtra("screenName", "related_content"))
                    } else if (contentItem.type.equals("blog_post", ignoreCase = true) || contentItem.type.equals("BlogPost", ignoreCase = true)) {
                        timelineAdapter.context.startActivity(Intent(timelineAdapter.context, DetailActivity_All::class.java).putExtra("contentType", "BlogDetail").putExtra("title", contentItem.title).putExtra("contentId", contentItem.contentId).putExtra("screenName", "related_content"))
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                    ErrorLogger.report(e)
                }
            }
            23 -> {
                // Opens the own or another person's profile.
                val peopleFavoriteItem = first as PeopleFavoriteItem
                val peopleFavoriteAdapter = second as PeopleFavoriteAdapter
                // Uses the same profile routing as kind 20, but the non-empty test runs through
                // AppHelper.isNonEmptyString on peopleId.
                if (peopleFavoriteItem.peopleId.equals(e_2.I(), ignoreCase = true)) {
                    peopleFavoriteAdapter.context.startActivity(Intent(peopleFavoriteAdapter.context, DetailActivity_All::class.java).putExtra("contentType", "SelfProfile"))
                } else if (AppHelper.isNonEmptyString(peopleFavoriteItem.peopleId)) {
                    peopleFavoriteAdapter.context.startActivity(Intent(peopleFavoriteAdapter.context, DetailActivity_All::class.java).putExtra("peopleId", peopleFavoriteItem.peopleId).putExtra("sfUserId", peopleFavoriteItem.sfUserId).putExtra("contentType", "OtherProfile"))
                }
            }
            24 -> {
                // Toggles the favorite state of the tapped item.
                val recentItemViewHolder = first as RecentItemViewHolder
                val latest = second as com.oblalin.aurora.commons.database.zeus.tables.Latest
                if (AppHelper.isNetworkAvailable()) {
                    // The map passed to toggleFavorite has a single key, "action".
                    val cv = WeakHashMap<String, String>()
                    val favoriteIcon = recentItemViewHolder.binding.favoriteIcon
                    // The icon's tag holds the current state as text. A tag of "enabled", ignoring
                    // case, means the item is favorited, so this tap unfavorites it; any other tag
                    // text leads to a favorite.
                    if (favoriteIcon.getTag().toString().equals("enabled", ignoreCase = true)) {
                        favoriteIcon.setTag("disabled")
                        cv.put("action", "unfavorite")
                        // The local favorite flag on Latest is updated next to the toggleFavorite
                        // call, which receives the new state and the item id.
                        latest.setFavorite(false)
                        ContentActions.getInstance().toggleFavorite(cv, false, latest.getItemId())
                    } else {
                        favoriteIcon.setTag("enabled")
                        cv.put("action", "favorite")
                        latest.setFavorite(true)
                        ContentActions.getInstance().toggleFavorite(cv, true, latest.getItemId())
                    }
                    AppHelper.tintIconGray1(R.drawable.favourites_profile_unselected, BaseApplication.instance)
                    // The icon is redrawn from latest.isFavorite() rather than from the tag, and
                    // the tag is set again to match. Example: a tag of "enabled" leads to
                    // setFavorite(false), so the icon ends with the unselected drawable and the
                    // tag "disabled".
                    if (latest.isFavorite()) {
                        favoriteIcon.setTag("enabled")
                        favoriteIcon.setBackgroundResource(R.drawable.favourite_colour_28)
                    } else {
                        favoriteIcon.setTag("disabled")
                        favoriteIcon.setBackgroundResource(R.drawable.favourites_profile_unselected)
                    }
                } else {
                    val context = recentItemViewHolder.context
                    // Offline, the error shows only if the holder's context is the zeus
                    // NetworkActivity, which is a different type from the NetworkActivity checked
                    // in kind 15.
                    if (context is com.oblalin.aurora.zeus.NetworkActivity) {
                        CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
                    }
                }
            }
            25 -> {
                // Opens the profile of the file owner.
                val fileDetailTabFragment = first as FileDetailDetailTabFragment
                val fileDetailInfo = second as FileDetailInfo
                // Only peopleId and contentType are passed, so the profile opens without an
                // sfUserId extra. Unlike kinds 20 and 23, no self-profile check is made.
                val intent = Intent(fileDetailTabFragment.requireActivity(), DetailActivity_All::class.java)
                    .putExtra("peopleId", fileDetailInfo.owner.id)
                    .putExtra("contentType", "OtherProfile")
                fileDetailTabFragment.requireActivity().startActivity(intent)
            }
            26 -> {
                // Shows the file detail edit screen on top of the current one.
                val fileDetailDetailTabFragment2 = first as FileDetailDetailTabFragment
                val fileDetailEditDetailFragment2 = second as FileDetailEditDetailFragment
                // editClicked is set on the tab fragment before the transaction on the activity's
                // supportFragmentManager is built.
                fileDetailDetailTabFragment2.editClicked = true
                val fragmentTransaction = androidx.fragment.app.a_2(fileDetailDetailTabFragment2.requireActivity().supportFragmentManager)
                fragmentTransaction.d(R.id.container_layout, fileDetailEditDetailFragment2, null, 1)
                fragmentTransaction.c(FileDetailEditDetailFragment::class.java.name)
                fragmentTransaction.h()
            }
            27 -> {
                // Kinds 27 and 28 read target and payload themselves in the helpers below.
                openDashboardContent()
            }
            28 -> {
                openFeedContent()
            }
            else -> {
                // Opens the tapped person's profile and records the people search.
                val peopleListAdapter = first as PeopleListAdapter
                val peopleItemViewHolder = second as PeopleTabViewHolder
                // The keyboard is hidden before the position check, so it closes even when the row
                // is no longer bound.
                AppHelper.hideKeyboard((peopleListAdapter.host as PeopleTabFragment).editTextFilterSearch)
                // NO_POSITION means the row was detached or its data changed. In that case nothing
                // opens and nothing is recorded.
                if (peopleItemViewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    val peopleTabFragment2 = peopleListAdapter.host as PeopleTabFragment
                    val peopleTabModel = peopleListAdapter.peopleTabListing.get(peopleItemViewHolder.adapterPosition) as PeopleTabModel
                    val peopleId = peopleTabModel.peopleId
                    val userId = peopleTabModel.sfUserId
                    // peopleId is compared with e_2.I() ignoring case. A match opens SelfProfile,
                    // any other non-empty id opens OtherProfile with sfUserId, and an empty id
                    // opens nothing.
                    if (peopleId.equals(e_2.I(), ignoreCase = true)) {
                        peopleTabFragment2.hostContext!!.startActivity(Intent(peopleTabFragment2.hostContext, DetailActivity_All::class.java).putExtra("contentType", "SelfProfile"))
                    } else if (peopleId.isNotEmpty()) {
                        peopleTabFragment2.hostContext!!.startActivity(Intent(peopleTabFragment2.hostContext, DetailActivity_All::class.java).putExtra("peopleId", peopleId).putExtra("sfUserId", userId).putExtra("contentType", "OtherProfile"))
                    }
                    // When forceRefresh is true, the tapped person gets a new lastAccessed date
                    // and is passed to a PeopleTabTask built with 2 and 0, and the tap is then
                    // logged as a people search.
                    if (peopleTabFragment2.forceRefresh) {
                        peopleTabModel.setLastAccessed(Date())
                        PeopleTabTask(PeopleTabRepository.instance, 2, 0).execute(peopleTabModel)
                        // Length is measured after trimming. With "ab " (2 characters once
                        // trimmed) the tap counts as TapRecent and filters refresh. With "anna" it
                        // counts as TapAutocompleteResult.
                        if (peopleTabFragment2.searchEditTextPeopleTab.getText().toString().trim().length <= 2) {
                            // Recent
                            peopleTabFragment2.refreshFilters()
                            AnalyticsLogger.logPeopleSearch("", "TapRecent")
                        } else {
                            // Suggested
                            val strEditTextQuery = peopleTabFragment2.searchEditTextPeopleTab.getText().toString()
                            // The logged query is the untrimmed text, while the length test above
                            // used the trimmed text.
                            AnalyticsLogger.logPeopleSearch(strEditTextQuery, "TapAutocompleteResult")
                        }
                    }
                }
            }
        }
    }

    // Opens the detail screen of a dashboard content item.
    private fun openDashboardContent() {
        // target may be null here, and a null item makes the helper do nothing. payload must still
        // be a DashboardContentAdapter, or the cast throws.
        val eventBeanList = target as DashboardContentItem?
        val homeDashboardFragment = payload as DashboardContentAdapter
        if (eventBeanList != null) {
            try {
                // screenName starts as the site value and changes to the home value when the
                // adapter's siteId fails isNonEmptyString.
                var screenName = "site_dashbaord"
                if (!AppHelper.isNonEmptyString(homeDashboardFragment.siteId)) {
                    screenName = "home_dashbaord"
                }
                // pendingUrl is set to "events_listing" for every type, including types that open
                // no screen.
                BaseApplication.instance.pendingUrl = "events_listing"
                // The same four-way type routing as kind 22 is used, with screenName in place of
                // "related_content".
                if (eventBeanList.type.equals("Event", ignoreCase = true)) {
                    homeDashboardFragment.context.startActivity(Intent(homeDashboardFragment.context, DetailActivity_All::class.java).putExtra("contentType", "EventDetail").putExtra("showApprovreject", false).putExtra("title", eventBeanList.title).putExtra("contentId", eventBeanList.contentId).putExtra("siteId", eventBeanList.site.id).putExtra("screenName", screenName))
                } else if (eventBeanList.type.equals("Album", ignoreCase = true)) {
                    homeDashboardFragment.context.startActivity(Intent(homeDashboardFragment.context, DetailActivity_All::class.java).putExtra("contentType", "AlbumDetail").putExtra("showApprovreject", false).putExtra("title", eventBeanList.title).putExtra("mediaId", "").putExtra("siteId", eventBeanList.site.id).putExtra("contentId", eventBeanList.contentId).putExtra("screenName", screenName))
                } else if (eventBeanList.type.equals("Page", ignoreCase = true)) {
                    homeDashboardFragment.context.startActivity(Intent(homeDashboardFragment.context, DetailActivity_All::class.java).putExtra("contentType", "PageDetail").putExtra("showApprovreject", false).putExtra("title", eventBeanList.title).putExtra("siteId", eventBeanList.site.id).putExtra("contentId", eventBeanList.contentId).putExtra("screenName", screenName))
                } else if (eventBeanList.type.equals("blog_post", ignoreCase = true) || eventBeanList.type.equals("BlogPost", ignoreCase = true)) {
                    homeDashboardFragment.context.startActivity(Intent(homeDashboardFragment.context, DetailActivity_All::class.java).putExtra("contentType", "BlogDetail").putExtra("title", eventBeanList.title).putExtra("contentId", eventBeanList.contentId).putExtra("screenName", screenName))
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
                ErrorLogger.report(e)
            }
        }
    }

    // Logs the referral and opens the detail screen of a feed content item.
    private fun openFeedContent() {
        // Unlike the dashboard helper, target is cast as non-null, so a null item throws before
        // the try block.
        val item = target as FeedContentItem
        val timelineAdapter = payload as FeedListAdapter
        try {
            // owner is cast to SentimentSource. SITE gives site_feed, and every other value gives
            // home_feed; this value feeds both the referral log and the screenName extra.
            val source = if ((timelineAdapter.owner as SentimentSource) == SentimentSource.SITE) "site_feed" else "home_feed"
            val source2 = if ((timelineAdapter.owner as SentimentSource) == SentimentSource.SITE) "site_feed" else "home_feed"
            // The referral is logged before navigation, so it is recorded even when the type opens
            // no screen.
            AnalyticsLogger.logContentReferral(item.id, item.type, source2, "combined_timeline_content")
            // pendingUrl tells owners apart more finely than source does. FAVORITE, CONTENT and
            // SEARCH each get their own value, and any other value sets it to null. Example: owner
            // SEARCH logs home_feed as source but sets pendingUrl to global_search.
            BaseApplication.instance.pendingUrl = when (timelineAdapter.owner as SentimentSource) {
                SentimentSource.SITE -> "site_feed"
                SentimentSource.HOME -> "home_feed"
                SentimentSource.FAVORITE -> "favorite_feed"
                SentimentSource.CONTENT -> "comment_feed"
                SentimentSource.SEARCH -> "global_search"
                else -> null
            }
            // Routing matches the other content branches, but item.id is used as the contentId
            // extra.
            if (item.type.equals("Event", ignoreCase = true)) {
                timelineAdapter.context.startActivity(Intent(timelineAdapter.context, DetailActivity_All::class.java).putExtra("contentType", "EventDetail").putExtra("showApprovreject", false).putExtra("title", item.title).putExtra("contentId", item.id).putExtra("siteId", item.site.id).putExtra("screenName", source))
            } else if (item.type.equals("Album", ignoreCase = true)) {
                timelineAdapter.context.startActivity(Intent(timelineAdapter.context, DetailActivity_All::class.java).putExtra("contentType", "AlbumDetail").putExtra("showApprovreject", false).putExtra("title", item.title).putExtra("mediaId", "").putExtra("contentId", item.id).putExtra("siteId", item.site.id).putExtra("screenName", source))
            } else if (item.type.equals("Page", ignoreCase = true)) {
                timelineAdapter.context.startActivity(Intent(timelineAdapter.context, DetailActivity_All::class.java).putExtra("contentType", "PageDetail").putExtra("showApprovreject", false).putExtra("title", item.title).putExtra("siteId", item.site.id).putExtra("contentId", item.id).putExtra("screenName", source))
            } else if (item.type.equals("blog_post", ignoreCase = true) || item.type.equals("BlogPost", ignoreCase = true)) {
                timelineAdapter.context.startActivity(Intent(timelineAdapter.context, DetailActivity_All::class.java).putExtra("contentType", "BlogDetail").putExtra("title", item.title).putExtra("contentId", item.id).putExtra("screenName", source))
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            ErrorLogger.report(e)
        }
    }
}
