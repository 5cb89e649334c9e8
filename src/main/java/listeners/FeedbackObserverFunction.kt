/*
 * Handles clicks for many different list rows and detail screens, picking one action by the
 * integer actionId and casting the three untyped constructor values to the types that action
 * expects. Codes 0 to 9, 11 to 20 and 25 run inline, while 10, 21 to 24, 26 and every other value
 * go to the private helpers below, which read the same three fields. Most favourite toggles work
 * out the new state from the view's tag, flip that tag, and report the result to a listener; the
 * network is checked first, and an offline click only shows an error. The cheer toggles change the
 * item's flag and count locally, play an animation, and then report to a callback. Each cast uses
 * 'as', so a code paired with values of other types throws when the click happens.
 */
package listeners

import activityfeed.ActivityViewHolder as ActivityItemViewHolder
import album.AlbumAdapter
import album.AlbumViewHolder
import analytics2.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import animations.CheerAnimations
import app.pagedetail.AttachmentViewHolder
import attachments.AttachmentsAdapter
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentFile
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.oblalin.aurora.sfcore.model.feed.FeedPoll
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.AttachedFile
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import app.util.CommonUtils
import briletra.CompanyValueViewHolder
import briletra.DorlaZaAdapter
import app.content.adapter3.ContentListAdapter

import app.drawables.ListUtils
import app.core2.ErrorLogger
import app.events.EventBus
import feed.event.FeedVoteEvent
import app.content.adapter.ContentAdapter as FileContentAdapter
import favouriteitems.FavoriteItem
import favorite.PeopleFavoriteItem
import app.util4.AppUtils as FavouriteNotifier
import app.feed5.FeedPostViewHolder
import feed.recognition.FeedRecognitionViewHolder
import app.files.FileViewHolder as FileListViewHolder
import app.files.FileListAdapter
import app.files.FileRowViewHolder
import app.files.FileListItem2
import app.navigation.ListFragmentFactory
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import app.adapter.NavigationDrawerAdapter
import app.feed.viewholder.ActivityViewHolder
import app.feed.viewholder.NominationFeedViewHolder
import app.content.adapter2.ContentAdapter
import app.content.adapter2.PeopleViewHolder
import model.PeopleItem2
import people.PeopleListAdapter
import peoplelist.PeopleListViewHolder
import shared.ContentListBuilder
import app.config2.AppPreferences
import app.callbacks.ItemViewHolder
import app.callbacks.DraleLorAdapter
import app.callbacks.ViewModelViewHolder
import briletra.CompanyValueViewHolder as CompanyValueSelectionViewHolder
import briletra.DorlaZaAdapter as DorlaZaSelectionAdapter
import retrofit2.a_2
import sentiment.SentimentFeedback
import app.feed.LatestTagViewHolder
import app.api.ContentActions
import app.feed.ContentFeedAdapter
import app.site.model.SiteDetails2
import app.sites.list.SiteViewHolder
import app.teltavan.TeltaVanAdapter
import app.sites.list.SiteViewHolder as TeltaVanViewHolder
import app.callbacks2.SyncServerOperations
import app.ui.AppUtils
import app.ui.ViewUtils
import jq.FavouritesFilesAdapter as FavouriteFileViewHolder
import app.utils.ZeusUtils

/**
 * Click listener shared by several lists and detail screens; [actionId] picks the action and
 * the three arguments carry the state that action works on.
 */
class FeedbackObserverFunction(val actionId:Int,
                               val firstArg: Any?,
                               val secondArg: Any?,
                               val thirdArg: Any?
):View.OnClickListener{
    /**
     * The clicked view is ignored: everything an action needs comes from the constructor fields,
     * so every click on this instance works on the same objects.
     */
    override fun onClick(view: View?) {
        when(actionId){
            0->{
                //selects or unselects a nominee
                val item = firstArg as PeopleItem?
                val adapter = secondArg as NavigationDrawerAdapter
                // The holder only supplies the clicked position; the person actually toggled is
                // read from adapter.items at that position, not from firstArg.
                val holder = thirdArg as RecyclerView.ViewHolder
                // A null item, or a person already nominated, makes the click do nothing at all,
                // with no redraw and no callback.
                if (item != null && !item.isAlreadyNominated) {
                    val listener = adapter.clickListener as IRecyclerViewClickListener<Any>
                    val position = holder.adapterPosition
                    val selectedPerson = adapter.selectedPerson as PeopleItem?
                    val list = adapter.items
                    // indexOf compares with equals, so a selectedPerson that is null or no longer
                    // in items gives -1, and the click is then handled as a fresh selection.
                    val indexOf = list.indexOf(selectedPerson)
                    // Clicking the row that is already selected clears the single selection. For
                    // example, if the selection is at 3 and row 3 is clicked, row 3 is unselected
                    // and redrawn, selectedPerson becomes null, and the listener receives null.
                    if (indexOf == position) {
                        (list[position] as PeopleItem?)?.setSelected(false)
                        adapter.notifyItemChanged(position)
                        adapter.selectedPerson = null
                        listener.onItemClick(null)
                    } else {
                        // The selection moves from one row to another. If the selection was at 3
                        // and row 5 is clicked, row 3 is unselected and redrawn before row 5 is
                        // marked, so at most one row shows as selected. With -1, only the new row
                        // changes.
                        if (indexOf != -1) {
                            (list[indexOf] as PeopleItem?)?.setSelected(false)
                            adapter.notifyItemChanged(indexOf)
                        }
                        (list[position] as PeopleItem?)?.setSelected(true)
                        adapter.selectedPerson = list[position] as PeopleItem?
                        adapter.notifyItemChanged(position)
                        // The listener gets the newly selected person, so any screen that depends
                        // on the selection can follow it without reading the adapter.
                        listener.onItemClick(adapter.selectedPerson as PeopleItem?)
                    }
                }
            }
            1->{
                //toggles a company value in the selection
                val adapter = firstArg as DorlaZaSelectionAdapter
                val item = secondArg as CompanyValueItem?
                val holder = thirdArg as CompanyValueSelectionViewHolder
                val viewModel = adapter.viewModel
                // A missing map is replaced by an empty one, so the first selection on a fresh
                // view model still works.
                var selectedValues = viewModel.selectedValues.d() as HashMap<Any?, Any?>?
                if (selectedValues == null) {
                    selectedValues = HashMap()
                }
                // Entries are keyed by companyValueId, so two items with the same id share one
                // entry. A null item gives the key null and still toggles that entry.
                if (selectedValues.containsKey(item?.companyValueId)) {
                    selectedValues.remove(item?.companyValueId)
                    item?.setSelected(false)
                } else {
                    selectedValues[item?.companyValueId] = item
                    item?.setSelected(true)
                }
                // The whole map, changed or newly created, is passed back through j.
                viewModel.selectedValues.j(selectedValues)
                // The row's checked state comes from the map after the change, not from the item's
                // flag, so the row and the map agree.
                holder.binding.setIsSelected(selectedValues.containsKey(item?.companyValueId))
                // The adapter's listener is told about every toggle, in both directions, with the
                // clicked item.
                adapter.clickListener.onItemClick(item)
            }
            2->{
                //cheers or un-cheers an activity item
                val item = firstArg as ActivityItem
                val holder = secondArg as ActivityItemViewHolder
                val activityCallback = thirdArg as IActivityListCallback
                // This test is false when cheered is false and also when cheers or cheered is
                // null. In those cases the cheer path runs, but its ?. assignments change nothing
                // while the callback still gets true.
                if (item.cheers?.cheered == true) {
                    CheerAnimations.playUncheerAnimation(holder.callback, holder.binding.cheerImageView)
                    item.cheers?.cheered = false
                    // A null count stays null; otherwise the count drops by one, for example from
                    // 4 to 3. Nothing stops it from going below zero.
                    item.cheers?.count = item.cheers?.count?.minus(1)
                    activityCallback.cheer(item, false)
                } else {
                    CheerAnimations.playCheerAnimation(holder.callback, holder.binding.cheerImageView)
                    item.cheers?.cheered = true
                    item.cheers?.count = item.cheers?.count?.plus(1)
                    activityCallback.cheer(item, true)
                }
                // The count label follows the new count: 1 or more shows it, 0 or less hides it.
                // The text is set in both cases, and nothing changes when the count is null.
                item.cheers?.count?.let { count ->
                    val cheerCount = count
                    if (cheerCount > 0) {
                        ViewUtils.showView(holder.binding.cheerCount)
                    } else {
                        ViewUtils.hideView(holder.binding.cheerCount)
                    }
                    holder.binding.cheerCount.text = cheerCount.toString()
                }
            }
            // This is the same map toggle as code 1, with the same behaviour for a null map,
            // duplicate ids and a null item.
            3->{
                //toggles a company value in the recognition selection
                val adapter = firstArg as DorlaZaSelectionAdapter
                val item = secondArg as CompanyValueItem?
                val holder = thirdArg as CompanyValueSelectionViewHolder
                holder.adapterPosition
                val viewModel = adapter.viewModel
                var selectedValues = viewModel.selectedValues.d() as HashMap<Any?, Any?>?
                if (selectedValues == null) {
                    selectedValues = HashMap()
                }
                if (selectedValues.containsKey(item?.companyValueId)) {
                    selectedValues.remove(item?.companyValueId)
                    item?.setSelected(false)
                } else {
                    selectedValues[item?.companyValueId] = item
                    item?.setSelected(true)
                }
                // The map goes back through j before the row is redrawn, so any observer and the
                // row see the same selection.
                viewModel.selectedValues.j(selectedValues)
                val isSelected: Boolean = selectedValues.containsKey(item?.companyValueId)
                holder.binding.setIsSelected(isSelected)
                adapter.clickListener.onItemClick(item)
            }
            4->{
                // The album adapter gets the row position and the item's id; the holder must be an
                // AlbumViewHolder or the cast throws.
                val adapter = firstArg as AlbumAdapter
                val holder = secondArg as RecyclerView.ViewHolder
                val data = thirdArg as ContentDetailItem
                adapter.notifyItemClicked((holder as AlbumViewHolder).adapterPosition, data.id)
            }
            5->{
                //opens the file detail screen of an attachment
                val data = firstArg as ContentFile
                val adapter = secondArg as AttachmentsAdapter
                val holder = thirdArg as AttachmentViewHolder
                val rootDirectory: String?
                try {
                    // Any web view held by the adapter is passed to releaseWebView before the
                    // detail screen is started.
                    val webView = adapter.webView as com.oblalin.aurora.sfcore.views.AdvancedWebView?
                    if (webView != null) {
                        ZeusUtils.releaseWebView(webView)
                    }
                    // A non-empty rootDirectory on the file is used as is. Otherwise the value
                    // comes from the url's "rootDirectory" query parameter: "…?rootDirectory=abc"
                    // gives "abc", a missing parameter gives null, and an exception while parsing
                    // gives an empty string.
                    rootDirectory = if (AppUtils.isNotEmpty(data.rootDirectory)) {
                        data.rootDirectory
                    } else {
                        try {
                            Uri.parse(data.url).getQueryParameter("rootDirectory")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                    ErrorLogger.log(e)
                    return
                }
                try {
                    // The intent targets DetailActivity_All with contentType "FileDetail" and the
                    // file's fields. The size extra is the text currently shown in the row's size
                    // view, not a value taken from the file.
                    val context = adapter.context as Context?
                    context!!.startActivity(
                        Intent(adapter.context as Context?,
                            com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java)
                            .putExtra("contentType", "FileDetail")
                            .putExtra("type", data.type)
                            .putExtra("fileid", data.id)
                            .putExtra("fileSize", holder.sizeView.text.toString())
                            .putExtra("context", data.context)
                            .putExtra("rootDirectory", rootDirectory)
                            .putExtra("externalfileid", data.externalFileId)
                            .putExtra("externalfileid", data.externalFileId)
                    )
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                    ErrorLogger.log(e)
                }
            }
            6->{
                //sends the sentiment feedback
                val sendFeedbackEditText = firstArg as EditText
                val fragment = secondArg as com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
                val activity = thirdArg as FragmentActivity
                // When offline, no feedback object is built and the error is shown on the
                // activity, which must also be a NetworkActivity for the cast.
                if (AppUtils.isNetworkAvailable()) {
                    val sentimentFeedback = SentimentFeedback()
                    sentimentFeedback.feedback = sendFeedbackEditText.text.toString()
                    // The rating is whatever the fragment holds in sentimentRating when the button
                    // is clicked; only the text comes from the edit field.
                    sentimentFeedback.rating = fragment.sentimentRating
                    // The filled feedback object is handed to the fragment's sentimentLiveData
                    // through m.
                    fragment.sentimentLiveData.m(sentimentFeedback)
                } else {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION",
                        activity as com.oblalin.aurora.sfcore.NetworkActivity)
                }
            }
            7->{
                //favorite file icon listener
                val fileListViewHolder = firstArg as FileListViewHolder
                val item = secondArg as FileListItem2
                val adapter = thirdArg as ContentListAdapter
                if (AppUtils.isNetworkAvailable()) {
                    val favorite: Boolean
                    // The view tag is the only record of the current state here: "enabled" becomes
                    // "disabled", and any other tag, including null, becomes "enabled". The
                    // boolean sent on is the new state.
                    if (fileListViewHolder.binding.favoriteView.tag == "enabled") {
                        fileListViewHolder.binding.favoriteView.tag = "disabled"
                        favorite = false
                    } else {
                        fileListViewHolder.binding.favoriteView.tag = "enabled"
                        favorite = true
                    }
                    // A context that is not empty is passed through; otherwise an empty string is
                    // sent.
                    val context: String = if (AppUtils.isNotEmpty(item.context)) {
                        item.context
                    } else {
                        ""
                    }
                    // The listener gets the file id, the context string and the new favourite
                    // state. The tag has already been flipped, whatever the listener then does.
                    FavouriteNotifier.notifyFavouriteClick(adapter._favouriteListener, item.id, context, favorite)
                } else {
                    // When offline, the tag is left unchanged. The error shows only if the
                    // adapter's context is a NetworkActivity; with any other context the click
                    // does nothing visible.
                    val context = adapter._context
                    if (context is com.oblalin.aurora.sfcore.NetworkActivity) {
                        CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
                    }
                }
            }
            8->{
                //favorite people icon listener
                val peopleListViewHolder = firstArg as PeopleViewHolder
                val adapter = secondArg as ContentAdapter
                val item = thirdArg as PeopleItem2
                if (AppUtils.isNetworkAvailable()) {
                    val contextDetails: String
                    val favorite: Boolean
                    // The same tag flip as code 7, except that the label sent alongside is
                    // "unFavoritePeople" or "favoritePeople" to match the new state.
                    if (peopleListViewHolder.binding.favouriteButton.tag == "enabled") {
                        peopleListViewHolder.binding.favouriteButton.tag = "disabled"
                        contextDetails = "unFavoritePeople"
                        favorite = false
                    } else {
                        peopleListViewHolder.binding.favouriteButton.tag = "enabled"
                        contextDetails = "favoritePeople"
                        favorite = true
                    }
                    val listener = adapter.listener as com.oblalin.aurora.sfcore.favourites.FavouriteListener
                    FavouriteNotifier.notifyFavouriteClick(listener, item.peopleId, contextDetails, favorite)
                } else {
                    // The adapter's host is used as the context for the offline error; if it is
                    // not a NetworkActivity, nothing is shown.
                    val context = adapter.host as Context?
                    if (context is com.oblalin.aurora.sfcore.NetworkActivity) {
                        CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
                    }
                }
            }
            9->{
                //favorite site icon listener
                val siteData = firstArg as Ref.ObjectRef<SiteDetails2>
                val holder = secondArg as LatestTagViewHolder
                val adapter = thirdArg as ContentFeedAdapter
                if (AppUtils.isNetworkAvailable()) {
                    // The request parameters carry siteId and an action string, "removefavorite"
                    // or "addfavorite", chosen below.
                    val params = WeakHashMap<String, Any?>()
                    params["siteId"] = siteData.element.siteId
                    // Here the tag is turned into text and compared ignoring case, so "ENABLED"
                    // counts as enabled and a null tag reads as "null", which does not.
                    val enabled = holder.favouriteView.tag.toString().equals("enabled", ignoreCase = true)
                    val favoriteView = holder.favouriteView
                    // The model flag is changed with setIsFavorited, and the request is sent
                    // through ContentActions with the params, the new state and the site id.
                    if (enabled) {
                        favoriteView.tag = "disabled"
                        params["action"] = "removefavorite"
                        siteData.element.setIsFavorited(false)
                        ContentActions.getInstance().favoriteSite(params, false, siteData.element.siteId)
                    } else {
                        favoriteView.tag = "enabled"
                        params["action"] = "addfavorite"
                        siteData.element.setIsFavorited(true)
                        ContentActions.getInstance().favoriteSite(params, true, siteData.element.siteId)
                    }
                    ViewUtils.getDrawableCompat(adapter.context, R.drawable.favourites_profile_unselected)
                    // The tag and background are then set again from the model flag, so the view
                    // follows siteData. For example, tag "enabled" leads to flag false, which
                    // gives tag "disabled" and the unselected background.
                    if (siteData.element.getIsFavorited()) {
                        favoriteView.tag = "enabled"
                        favoriteView.setBackgroundResource(R.drawable.favourite_colour_28)
                    } else {
                        favoriteView.tag = "disabled"
                        favoriteView.setBackgroundResource(R.drawable.favourites_profile_unselected)
                    }
                } else {
                    val context = adapter.context
                    if (context is com.oblalin.aurora.sfcore.NetworkActivity) {
                        CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
                    }
                }
            }
            10->{
                submitVote()
            }
            // The third value must be a non-null String people id for the cast to succeed.
            11->{
                val balloon = firstArg as Balloon
                val fragment = secondArg as OrgChartFragment
                val peopleId = thirdArg as String
                // The balloon is dismissed before the profile opens.
                balloon.dismiss()
                fragment.openProfile(peopleId)
            }
            12->{
                //opens the post options unless the post failed
                val item = firstArg as FeedItem2
                val holder = secondArg as FeedRecognitionViewHolder
                val postCallback = thirdArg as com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
                val postStatus = item.postStatus
                // A post whose postStatus equals "postfailed", ignoring case, gets no options
                // menu. A null status counts as not failed.
                if (!(postStatus != null && postStatus.equals("postfailed", ignoreCase = true))) {
                    val activity = holder.context as Activity
                    val isFavorited = item.isFavorited
                    val position = holder.adapterPosition
                    val authoredBy = item.authoredBy
                    // The author's userId is compared with the stored user id. A null author gives
                    // a null id, which matches only if the stored id is also null.
                    val isOwnPost = authoredBy?.userId == AppPreferences.getSfUserId()
                    val moderationResult = item.moderationResult
                    // The activity, callback, favourite flag, row position, ownership and whether
                    // moderationStatus is exactly "reported" (case-sensitive) are passed to a_2.j.
                    a_2.j(activity, postCallback, isFavorited, position, isOwnPost,
                        moderationResult?.moderationStatus == "reported")
                }
            }
            13 ->{
                val adapter = firstArg as DraleLorAdapter
                val item = secondArg as DelegateItem
                val holder = thirdArg as ItemViewHolder
                // The delegate callback gets the clicked item and the holder's current position.
                adapter.delegateCallback.openPersonalizeAwardFlow(item, holder.adapterPosition)
            }
            14 ->{
                //selects or unselects a person for the nomination
                val item = firstArg as PeopleItem
                val holder = secondArg as ViewModelViewHolder
                val drawable = thirdArg as Drawable?
                if (item.isSelected) {
                    item.setSelected(false)
                    ViewUtils.makeInvisible(holder.binding.imgTickSelect)
                    val viewModel = holder.viewModel
                    var selectedPeople = viewModel.selectedNominees.d() as ArrayList<PeopleItem?>?
                    if (selectedPeople == null) {
                        selectedPeople = ArrayList()
                    }
                    // removeIf needs API 24. On older versions remove is used, which drops only
                    // the first element equal to item, while removeIf drops every equal element.
                    if (Build.VERSION.SDK_INT >= 24) {
                        selectedPeople.removeIf { it == item }
                    } else {
                        selectedPeople.remove(item)
                    }
                    // The list goes back through j even when nothing was removed.
                    viewModel.selectedNominees.j(selectedPeople)
                    val binding = holder.binding
                    // An unselected row gets the nomination border drawable. A selected row gets
                    // the drawable passed as the third value; if that is null, the row's
                    // background is cleared.
                    binding.rowLayout.background =
                        ListUtils.getDrawable(binding.root.context, R.drawable.nomination_row_layout_border)
                } else {
                    item.setSelected(true)
                    ViewUtils.showView(holder.binding.imgTickSelect)
                    val binding = holder.binding
                    binding.rowLayout.background = drawable
                    binding.rowLayout.backgroundTintList
                    val viewModel = holder.viewModel
                    var selectedPeople = viewModel.selectedNominees.d() as ArrayList<PeopleItem?>?
                    if (selectedPeople == null) {
                        selectedPeople = ArrayList()
                    }
                    // contains is checked first, so this path adds a person at most once, and j is
                    // called only when something was actually added.
                    if (!selectedPeople.contains(item)) {
                        selectedPeople.add(item)
                        viewModel.selectedNominees.j(selectedPeople)
                    }
                }
            }
            15 ->{
                //cheers or un-cheers the award shown on the award detail screen
                val item = firstArg as ActivityItem
                val activity = secondArg as PeerAwardDetailActivity
                val activityCallback = thirdArg as IActivityListCallback
                // This is the same cheer toggle as code 2, but the animation runs on the award
                // detail activity's own cheer image.
                if (item.cheers?.cheered == true) {
                    CheerAnimations.playUncheerAnimation(activity, activity.binding.awardLayout.cheerImageView)
                    item.cheers?.cheered = false
                    item.cheers?.count = item.cheers?.count?.minus(1)
                    activityCallback.cheer(item, false)
                } else {
                    CheerAnimations.playCheerAnimation(activity, activity.binding.awardLayout.cheerImageView)
                    item.cheers?.cheered = true
                    item.cheers?.count = item.cheers?.count?.plus(1)
                    activityCallback.cheer(item, true)
                }
                (activity.peerAwardViewModel.awardDetail.d() as ActivityItem?)?.cheers?.cheered = item.cheers?.cheered
                item.cheers?.count?.let { count ->
                    val cheerCount = count
                    if (cheerCount > 0) {
                        ViewUtils.showView(activity.binding.awardLayout.cheerCount)
                    } else {
                        ViewUtils.hideView(activity.binding.awardLayout.cheerCount)
                    }
                    activity.binding.awardLayout.cheerCount.text = cheerCount.toString()
                    (activity.peerAwardViewModel.awardDetail.d() as ActivityItem?)?.cheers?.count = cheerCount
                }
                // updateCheerResult runs after the item, the view and the view model all hold the
                // new values.
                activity.updateCheerResult()
            }
            16 ->{
                //shows the recognized people, or the profile when there is only one
                var people = firstArg as ArrayList<PeopleItem?>?
                val item = secondArg as DelegateItem
                val context = thirdArg as Context
                // A null list is treated as empty, so the click then does nothing.
                if (people == null) {
                    people = ArrayList()
                }
                val award = item.award
                // With more than one person, the ids are collected, with a null person or id
                // becoming "", and shown in a bottom sheet. Exactly one person opens that profile
                // directly; zero people does nothing.
                if (people.size > 1) {
                    val peopleIds = ArrayList<String>()
                    for (person in people) {
                        peopleIds.add(person?.peopleId ?: "")
                    }
                    // Only the icon, name, description, id and default-icon flag come from the
                    // award; the other arguments are fixed empty strings or false.
                    val awardDetail = AwardDetail(award?.awardIcon, award?.awardName, "", "",
                        award?.description, award?.id, false, award?.isDefaultIcon, "", "", "", "", false, "")
                    val dialog = RecognitionPeopleListBottomSheetDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("award_detail", awardDetail)
                    bundle.putStringArrayList("data", peopleIds)
                    dialog.arguments = bundle
                    // The context must be an AppCompatActivity, because its supportFragmentManager
                    // hosts the sheet.
                    dialog.show((context as AppCompatActivity).supportFragmentManager,
                        "RecognitionPeopleListBottomSheetDialog")
                } else if (people.size == 1) {
                    ListFragmentFactory.openPeopleProfile(context, people[0]?.peopleId ?: "")
                }
            }
            // This is the same cheer toggle as code 2 for a different holder type; the animation
            // gets holder.context instead of a callback.
            17 ->{
                //cheers or un-cheers an activity item
                val item = firstArg as ActivityItem
                val holder = secondArg as ActivityViewHolder
                val activityCallback = thirdArg as IActivityListCallback
                if (item.cheers?.cheered == true) {
                    CheerAnimations.playUncheerAnimation(holder.context, holder.binding.cheerImageView)
                    item.cheers?.cheered = false
                    item.cheers?.count = item.cheers?.count?.minus(1)
                    activityCallback.cheer(item, false)
                } else {
                    CheerAnimations.playCheerAnimation(holder.context, holder.binding.cheerImageView)
                    item.cheers?.cheered = true
                    item.cheers?.count = item.cheers?.count?.plus(1)
                    activityCallback.cheer(item, true)
                }
                item.cheers?.count?.let { count ->
                    val cheerCount = count
                    if (cheerCount > 0) {
                        ViewUtils.showView(holder.binding.cheerCount)
                    } else {
                        ViewUtils.hideView(holder.binding.cheerCount)
                    }
                    holder.binding.cheerCount.text = cheerCount.toString()
                }
            }
            // This is the same options check and call as code 12, for a nomination post holder.
            18->{
                //opens the post options unless the post failed
                val item = firstArg as FeedItem2
                val holder = secondArg as NominationFeedViewHolder
                val postCallback = thirdArg as com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
                val postStatus = item.postStatus
                if (!(postStatus != null && postStatus.equals("postfailed", ignoreCase = true))) {
                    val activity = holder.context as Activity
                    val isFavorited = item.isFavorited
                    val position = holder.adapterPosition
                    val authoredBy = item.authoredBy
                    val isOwnPost = authoredBy?.userId == AppPreferences.getSfUserId()
                    val moderationResult = item.moderationResult
                    a_2.j(activity, postCallback, isFavorited, position, isOwnPost,
                        moderationResult?.moderationStatus == "reported")
                }
            }
            19->{
                //latest sites favourite icon listener
                val holder = firstArg as RecyclerView.ViewHolder
                val adapter = secondArg as TeltaVanAdapter
                val item = thirdArg as com.oblalin.aurora.commons.model.home.Latest
                if (AppUtils.isNetworkAvailable()) {
                    val siteHolder = holder as TeltaVanViewHolder
                    val favoriteView = siteHolder.favoriteView
                    val favorite: Boolean
                    val action: String
                    // The tag flip pairs favourite false with "removefavorite" and true with
                    // "addfavorite". Any tag other than "enabled", including null, counts as not
                    // favourited.
                    if (siteHolder.favoriteView.tag == "enabled") {
                        favoriteView.tag = "disabled"
                        favorite = false
                        action = "removefavorite"
                    } else {
                        favoriteView.tag = "enabled"
                        favorite = true
                        action = "addfavorite"
                    }
                    val listener = adapter.favouriteListener as com.oblalin.aurora.sfcore.favourites.FavouriteListener
                    // The site is identified by item.siteId here, while the fallback helper for
                    // the other Latest type uses item.id and different action strings.
                    FavouriteNotifier.notifyFavouriteClick(listener, item.siteId, action, favorite)
                } else {
                    val context = adapter.context
                    if (context is com.oblalin.aurora.sfcore.NetworkActivity) {
                        CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
                    }
                }
            }
            20->{
                // The function type cannot be checked at runtime, so a callback expecting other
                // arguments passes this cast and fails only when it is called.
                val callBack = firstArg as (String) -> Unit
                val binding = secondArg as Any
                val context = thirdArg as Context
                if (AppUtils.isNetworkAvailable()) {
                    // The second value must be an EditText. Its text is trimmed before the
                    // callback, so "  hi " is sent as "hi"; when offline the callback is never
                    // called.
                    callBack((binding as EditText).text.toString().trim())
                } else {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION",
                        context as com.oblalin.aurora.sfcore.NetworkActivity)
                }
            }
            21->{
                openFileDetail()
            }
            22->{
                sendSentimentFeedback()
            }
            23->{
                toggleFileFavourite()
            }
            24->{
                togglePeopleFavourite()
            }
            25->{
                // This is the same dismiss-then-open flow as code 11, for the other org chart
                // fragment type.
                val balloon = firstArg as Balloon
                val fragment = secondArg as com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgChartFragment
                val peopleId = thirdArg as String
                // The balloon is dismissed before the profile opens.
                balloon.dismiss()
                fragment.openProfile(peopleId)
            }
            26->{
                openPostOptions()
            }
            else ->{
                toggleLatestFavourite()
            }
        }
    }


    //opens the particular file detail
    private fun openFileDetail(){
        // This is code 21, which follows the same flow as code 5 but for AttachedFile rows; it
        // also passes the adapter's siteId as an extra.
        val item = firstArg as AttachedFile
        val adapter = secondArg as FileListAdapter
        val holder = thirdArg as FileRowViewHolder
        var rootDirectory: String?
        try {
            val webView = adapter.webView
            if (webView != null) {
                ZeusUtils.releaseWebView(webView)
            }
            // rootDirectory starts as "", so an exception while parsing leaves it empty, while a
            // url without the query parameter sets it to null.
            rootDirectory = ""
            if (ZeusUtils.isNotEmpty(item.rootDirectory)) {
                rootDirectory = item.rootDirectory
            } else {
                try {
                    rootDirectory = Uri.parse(item.url).getQueryParameter("rootDirectory")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            ErrorLogger.log(e)
            return
        }
        // Starting the screen has its own catch, so an ArrayIndexOutOfBoundsException here is
        // logged, but the web view has already been released.
        try {
            val context = adapter.context
            context!!.startActivity(
                Intent(adapter.context, DetailActivity_All::class.java)
                    .putExtra("contentType", "FileDetail")
                    .putExtra("type", item.type)
                    .putExtra("fileid", item.id)
                    .putExtra("fileSize", holder.sizeText.text.toString())
                    .putExtra("context", item.context)
                    .putExtra("siteId", adapter.siteId)
                    .putExtra("rootDirectory", rootDirectory)
                    .putExtra("externalfileid", item.externalFileId)
                    .putExtra("externalfileid", item.externalFileId)
            )
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
    }


    private fun sendSentimentFeedback(){
        // This is code 22, which works like code 6 but builds a SentimentCheck, checks the network
        // through ZeusUtils and reports being offline with showZeusNetworkError.
        val sendFeedbackEditText = firstArg as EditText
        val fragment = secondArg as BaseContentFragment
        val activity = thirdArg as FragmentActivity
        if (ZeusUtils.isNetworkAvailable()) {
            val sentimentCheck = SentimentCheck()
            sentimentCheck.feedback = sendFeedbackEditText.text.toString()
            sentimentCheck.rating = fragment.sentimentRating
            fragment.sentimentLiveData.m(sentimentCheck)
        } else {
            CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
        }
    }


    private fun toggleFileFavourite(){
        // This is code 23, the same tag-driven toggle as code 7 for FavoriteItem rows; the result
        // goes to the adapter's favouriteListener.
        val fileListViewHolder = firstArg as FavouriteFileViewHolder
        val item = secondArg as FavoriteItem
        val adapter = thirdArg as FileContentAdapter
        if (ZeusUtils.isNetworkAvailable()) {
            val favorite: Boolean
            if (fileListViewHolder.binding.favoriteView.tag == "enabled") {
                fileListViewHolder.binding.favoriteView.tag = "disabled"
                favorite = false
            } else {
                fileListViewHolder.binding.favoriteView.tag = "enabled"
                favorite = true
            }
            val context: String = if (ZeusUtils.isNotEmpty(item.context)) {
                item.context
            } else {
                ""
            }
            FavouriteNotifier.notifyFavouriteClick(adapter.favouriteListener, item.id, context, favorite)
        } else {
            val context = adapter.context
            if (context is NetworkActivity) {
                CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
            }
        }
    }


    private fun togglePeopleFavourite(){
        // This is code 24, the same as code 8 with the same "favoritePeople"/"unFavoritePeople"
        // labels, for PeopleFavoriteItem rows and the people list adapter.
        val peopleListViewHolder = firstArg as PeopleListViewHolder
        val adapter = secondArg as PeopleListAdapter
        val item = thirdArg as PeopleFavoriteItem

        if (ZeusUtils.isNetworkAvailable()) {
            val favorite: Boolean
            val contextDetails: String
            if (peopleListViewHolder.binding.favoriteView.tag == "enabled") {
                peopleListViewHolder.binding.favoriteView.tag = "disabled"
                favorite = false
                contextDetails = "unFavoritePeople"
            } else {
                peopleListViewHolder.binding.favoriteView.tag = "enabled"
                favorite = true
                contextDetails = "favoritePeople"
            }
            val listener = adapter.listener as FavouriteListener
            FavouriteNotifier.notifyFavouriteClick(listener, item.peopleId, contextDetails, favorite)
        } else {
            val context = adapter.context
            if (context is NetworkActivity) {
                CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
            }
        }
    }


    //opens the post options unless the post failed
    private fun openPostOptions(){
        // This is code 26. Unlike codes 12 and 18, no moderation flag is sent, the menu comes from
        // ContentListBuilder.showMoreOptions, and ownership is checked against e_2.h0().
        val item = firstArg as FeedItem
        val holder = secondArg as FeedPostViewHolder
        val postCallback = thirdArg as FeedPostOptionAction
        val postStatus = item.postStatus
        val postFailed = postStatus != null && postStatus.equals("postfailed", ignoreCase = true)
        if (!postFailed) {
            val activity = holder.context as Activity
            val isFavorited = item.isFavorited
            val position = holder.adapterPosition
            val authoredBy = item.authoredBy
            ContentListBuilder.showMoreOptions(activity, postCallback, isFavorited, position,
                authoredBy?.userId == e_2.h0())
        }
    }


    //latest sites favourite icon listener
    private fun toggleLatestFavourite(){
        // Any actionId not matched above ends here, so an unexpected code reaches these casts.
        // This path uses "unfavorite"/"favorite" as actions and item.id as the identifier.
        val holder = firstArg as RecyclerView.ViewHolder
        val adapter = secondArg as TeltaVanAdapter
        val item = thirdArg as Latest
        if (ZeusUtils.isNetworkAvailable()) {
            val siteHolder = holder as SiteViewHolder
            val favoriteView = siteHolder.favoriteView
            val favorite: Boolean
            val action: String
            // A null tag or any value other than "enabled" is treated as not favourited, so the
            // first click on such a row marks it favourite.
            if (siteHolder.favoriteView.tag == "enabled") {
                favoriteView.tag = "disabled"
                favorite = false
                action = "unfavorite"
            } else {
                favoriteView.tag = "enabled"
                favorite = true
                action = "favorite"
            }
            val listener = adapter.favouriteListener as FavouriteListener
            FavouriteNotifier.notifyFavouriteClick(listener, item.id, action, favorite)
        } else {
            val context = adapter.context
            if (context is NetworkActivity) {
                CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
            }
        }
    }


    //records the vote on the selected poll answer and publishes it
    private fun submitVote(){
        // This is code 10. The poll is updated locally and redrawn first, then the vote is sent
        // through the view model and announced on the event bus.
        val fragment = firstArg as ReplyFragment
        val poll = secondArg as FeedPoll
        val feedItem = thirdArg as FeedItem2
        // When offline, the click is ignored without any error message and nothing is logged.
        if (AppUtils.isNetworkAvailable()) {
            // The analytics event is logged before the selection is checked, so it is recorded
            // even when no answer is chosen.
            AnalyticsLogger.getInstance().logChooseVoteEvent()
            val selectedPollPosition = poll.selectedPollPosition
            // -1 or lower means no answer is chosen, and then the poll is left untouched.
            if (selectedPollPosition > -1) {
                poll.hasVoted = true
                val answer = poll.listOfAnswers[selectedPollPosition]
                answer.voteCount = answer.voteCount + 1
                poll.totalVotes = poll.totalVotes + 1
                for (data in poll.listOfAnswers) {
                    // Percentages use integer division against the new total. For example, votes 2
                    // and 0 with a vote for the second become 2 and 1 out of 3, which gives 66 and
                    // 33, so the shares can add up to less than 100.
                    data.setPercentage(data.voteCount * 100 / poll.totalVotes)
                }
                // The poll is redrawn before the request is sent, so the counts change on screen
                // without waiting for the server.
                fragment.refreshPoll()
                val feedId = feedItem.id
                val answerId = poll.listOfAnswers[selectedPollPosition].id
                fragment.feedViewModel.sendPollVote(feedId, answerId)
                val feedVoteEvent = FeedVoteEvent(feedItem.id)
                // The shared bus is created here if it does not exist yet, so onNext below always
                // has an instance.
                if (EventBus.instance == null) {
                    EventBus.instance = EventBus()
                }
                val eventBus = EventBus.instance!!
                // Other subscribers learn which feed item was voted on through a FeedVoteEvent
                // carrying the feed id.
                eventBus.subject.onNext(feedVoteEvent)
            }
        }
    }
}
