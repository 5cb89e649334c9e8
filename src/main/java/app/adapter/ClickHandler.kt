/*
 * Routes a click to one of many screen-specific actions, chosen by an integer action id fixed at
 * construction. Each branch casts the untyped payload and owner values to the pair of types it
 * expects, so the id and the two objects must be built together; a mismatch ends in a
 * ClassCastException when the view is tapped. Several branches open DetailActivity_All with a
 * "contentType" extra or add a fragment over R.id.container_layout with a back-stack entry. Others
 * toggle favourites, move a carousel, or rewrite people and content filter state. The longer
 * branches live in private helpers that read the same two fields, and ids that no branch names
 * fall through to a dialog-button handler.
 */
package app.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.AppUtils
import app.ui.NavigationTab

import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.model.ConfluenceItem
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedTimelineAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteContentAdapter.OnShowAllClickListener
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.ObvaFenContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.WeakHashMap

import kotlin.jvm.internal.Ref

import app.databinding2.PreviewBinding

import okio.v

import app.callbacks2.SyncServerOperations

import app.eventdetail.ui.ErrorConsumer

import analytics2.AnalyticsLogger
import app.context.BaseApplication
import app.adapters.ListingAdapter
import app.content.adapter2.ContentAdapter
import app.config2.AppPreferences
import app.feed.ContentFeedAdapter
import app.feed.CarouselViewHolder
import app.listeners.DraleLorAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.CommonUtils
import app.util4.AppUtils as VideoUtils
import app.navmodel.NavigationFooterView
import app.translation.TranslatedStringList
import translation2.TranslationLoader
import logging.Logger
import people.PeopleListAdapter
import people.MemberListAdapter
import people.PeopleRowHolder
import people.MemberRowHolder
import people.PeopleItem
import feed.viewholder.TimelineAdapter
import com.oblalin.aurora.commons.model.question.Content
import app.site.model.SiteDetails2 as SiteDetails
import app.content.ContentItem
import content.ContentResult2 as ContentResult
import app.people.model.PeopleListItem as FilterItem
import filters.FilterModel
import ui.AwardFilterCallback
import ui.PeopleViewHolder
import ui.FilterViewHolder
import people.PeopleListAdapter as PeopleTabAdapter
import videomodel.FavouriteVideoItem as VideoItem
import com.oblalin.aurora.sfcore.favourites.video.view.VideoFavouriteAdapter as VideoAdapter
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.ConfluenceFilesAdapter.RowHolder as ConfluenceHolder
import sitelist.SiteFavoriteHolder
import app.sitecontent.ContentFilterViewHolder
import app.profile.DirectReportViewHolder
import album2.AlbumImageViewHolder as AlbumMediaHolder
import app.attendees.AttendeeViewHolder
import eventdetail.EventDetailConsumer
import app.cache.NamedItem
import profilemodel.UserItem
import profilemodel.UserWrapper
import database.FeedbackTask
import database.DatabaseManager
import retrofit2.a_2

class ClickHandler(
    @JvmField val actionId: Int,
    @JvmField val payload: Any?,
    @JvmField val owner: Any?
) : View.OnClickListener {

    /**
     * The clicked view is nullable and only the video-favourite branch reads it, asserting it
     * non-null because it keeps its on/off state in the view's tag. Every other branch works only
     * from the three fields.
     */
    override fun onClick(view: View?) {
        // Ids 0 to 28 each have a branch. Anything else, negative numbers included, runs
        // runPositiveClick, which expects a dialog listener and a bottom sheet; for example an id
        // of 29 built with any other pair of objects fails on the first cast there rather than
        // doing nothing.
        when (actionId) {
            // Drawer footer tap: the footer view's name is forwarded to the adapter's navigation
            // listener. This branch casts that listener to the commons NavigateListner type,
            // whereas branch 15 casts the same property to the NavigateListner in the A_Home
            // adapter package, so the id chosen must match the listener type the adapter holds.
            0 -> {

            val adapter = payload as NavigationDrawerAdapter
            val item     = owner     as NavigationFooterView

                (adapter.navigateListener as NavigateListner).itemClicked(item.name)
            }
            // The feed type is flagged for the open-site flow before it is handed to the adapter's
            // callback, so the receiver already sees the flag when onItemClick runs. The callback
            // is cast without any check on its generic argument.
            1 -> {
        val feedType = payload       as FeedType
                  val adapter = owner         as DraleLorAdapter

                            feedType.setOpenSiteFlow(true)
                            (adapter.callback as IRecyclerViewClickListener<Any>).onItemClick(feedType)
            }
            2 -> {
        val balloon = payload        as Balloon
                  val callback = owner          as IAttachmentDialogCallback

                            // The balloon is dismissed before the callback receives option 14.
                            balloon.dismiss()
                            callback.onClickOfAttachmentOptionItem(14)
            }
            // Retry tap on an album media tile. Offline, only the listener's network-error hook is
            // called with the row position. Online, the path depends on whether the item's second
            // API call failed: if so, an AttachedFile is rebuilt from the item and sent to
            // retryImageForAddSiteServerApi; otherwise the listener retries by the item's unique
            // id alone.
            3 -> {

            val feedItem = payload   as FeedItem
            val holder     = owner         as AlbumMediaHolder

                                if (AppUtils.isNetworkConnected()) {
                                    if (feedItem.isSecondApiFailed()) {
                                        val attachedFile = AttachedFile()
                                        attachedFile.id = feedItem.getContentDocumentId()
                                        attachedFile.uniqueId = feedItem.getUniqueId()
                                        attachedFile.title = feedItem.getTitle()
                                        // isImage is the inverse of isVideo, so any item not
                                        // flagged as video is sent as an image.
                                        attachedFile.isImage = !feedItem.isVideo()
                                        // The retry flag on the feed item is cleared before the
                                        // listener is called, so whatever the listener reads from
                                        // the item already reflects the cleared flag.
                                        feedItem.setRetryForSecondApi(false)
                                        // The row position is both stored on the file and passed
                                        // as a separate argument; adapterPosition is read at click
                                        // time, so it follows the current layout rather than the
                                        // position at bind time.
                                        attachedFile.albumMediaListPosition = holder.adapterPosition
                                        holder.listener.retryImageForAddSiteServerApi(attachedFile, holder.adapterPosition, false)
                                    } else {
                                        holder.listener.retryImage(feedItem.getUniqueId())
                                    }
                                } else {
                                    holder.listener.showNetworkError(holder.adapterPosition)
                                }
                            }
            // Video preview retry: the view model's retry runs first, then the play icon is set to
            // GONE, so it no longer takes layout space, and the video container is shown.
            4 -> {
        val activity     = payload        as LanleTecActivity
                  val binding = owner          as PreviewBinding
                  activity.viewModel.retry()
                binding.imgPlay.setVisibility(View.GONE)
                binding.videoContainer.setVisibility(View.VISIBLE)
              }
            // Attendee or organizer row. The adapter's owner must be an
            // AttendingOrganizerFragment, which is used only for its activity.
            5 -> {
        val adapter         = payload        as ListingAdapter
                  val holder             = owner          as AttendeeViewHolder
                val mOrganizerFragment = adapter.owner as AttendingOrganizerFragment

                            // The item is cast to NamedItem, so the list must hold that type
                            // at this position.
                            val position = holder.adapterPosition
                            val item     = adapter.items!![position] as NamedItem

                            // Profile choice: an id equal, ignoring case, to
                            // AppPreferences.getPeopleId() opens the own profile with no ids
                            // attached; any other non-empty id opens that person's profile with
                            // both peopleId and sfUserId. When neither test passes, for example
                            // for an empty id, the tap does nothing. A stored id "a1B" and a row
                            // id "A1b" open SelfProfile.
                            val peopleId = item.peopleId
                            val sfUserId = item.sfUserId
                            if (peopleId.equals(AppPreferences.getPeopleId(), ignoreCase = true)) {
                                // The fragment's activity is null once it is detached, and then
                                // the tap is dropped instead of starting an activity.
                                val activity = mOrganizerFragment.activity
                                if (activity != null) {
                                    activity.startActivity(
                                        Intent(mOrganizerFragment.activity, DetailActivity_All::class.java)
                                            .putExtra("contentType", "SelfProfile")
                                    )
                                }
                            } else if (peopleId != null && peopleId.isNotEmpty()) {
                                val activity = mOrganizerFragment.activity
                                if (activity != null) {
                                    activity.startActivity(
                                        Intent(mOrganizerFragment.activity, DetailActivity_All::class.java)
                                            .putExtra("peopleId", peopleId)
                                            .putExtra("sfUserId", sfUserId)
                                            .putExtra("contentType", "OtherProfile")
                                    )
                                }
                            }
            }
            // Translate toggle on the event detail screen. The top progress bar is shown, then a
            // request carrying a source and target language and the title and body texts goes
            // through the shared TranslationLoader. EventDetailConsumer receives the result
            // together with the same language map, and errors go to ErrorConsumer for the same
            // fragment.
            6 -> {
                val detailFragment         = payload        as EventDetailFragment
                 val mContext              = owner          as Context
                            (detailFragment.requireView().findViewById<View>(R.id.progress_bar_top_detail) as ProgressBar).visibility =
                                View.VISIBLE
                            // mHashMap holds the language pair and serves both as the request
                            // parameters and as data handed to the result consumer.
                            val mHashMap = HashMap<String, String>()
                            val detailTranslatedStringList: ArrayList<TranslatedStringList> =
                                ArrayList()

                            // Source and target swap with isTranslated. With languageCode "en" and
                            // selectedLang "fr", an untranslated page gives target "en" and source
                            // "fr", and a translated one gives target "fr" and source "en". The !!
                            // requires the chosen value to be non-null.
                            mHashMap["target"] = (if (detailFragment.isTranslated) detailFragment.selectedLang else detailFragment.languageCode)!!
                            mHashMap["source"] = (if (detailFragment.isTranslated) detailFragment.languageCode else detailFragment.selectedLang)!!
                            // The texts go as two entries named "pageTitle" and "pageBody", in
                            // that order, each carrying the fragment's translated title or body
                            // collection.
                            detailTranslatedStringList.add(
                                TranslatedStringList(
                                    "pageTitle",
                                    detailFragment.translatedTitles
                                )
                            )
                            detailTranslatedStringList.add(
                                TranslatedStringList(
                                    "pageBody",
                                    detailFragment.translatedBodies
                                )
                            )

                            //requesting for translation
                            val mCallBack = EventDetailConsumer(
                                detailFragment,
                                mHashMap,
                                mContext
                            )

                            // lazily creates the shared translation loader
                            if (TranslationLoader.instance == null) {
                                // Double-checked creation: the second null check inside the lock
                                // stops two threads that both saw null from each creating a
                                // loader.
                                synchronized(TranslationLoader::class.java) {
                                    if (TranslationLoader.instance == null) {
                                        TranslationLoader.instance = TranslationLoader()
                                    }
                                }
                            }
                            // By here the instance either already existed or was just created
                            // under the lock, so the !! expects a value.
                            val translationLoader = TranslationLoader.instance!!

                            // Each stage uses ?., so a null from translate yields a null
                            // disposable instead of a subscription. The work is subscribed on the
                            // IO scheduler and the results are observed on the Android main
                            // thread.
                            val disposable = translationLoader.translate(
                                mHashMap,
                                detailTranslatedStringList
                            )?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(mCallBack, ErrorConsumer(detailFragment, 0))
                            // The subscription joins the fragment's disposables so the fragment
                            // can dispose it with its other subscriptions; the !! requires
                            // translate to have returned a stream.
                            detailFragment.disposables.add(
                                disposable!!
                            )

                        }

            // Location tap: the content's map URL is opened with ACTION_VIEW from the location
            // fragment, so whichever installed app handles that URI shows it.
            7 -> {
        val model        = payload       as ContentDetailResult
                  val fragment       = owner         as EventLocationFragment
                  fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.mapUrl)))
            }
            // Related-content card. The content type, compared ignoring case, picks the detail
            // screen. Event, Album (with an empty mediaId) and Page each map to their own screen,
            // and blog_post or BlogPost opens BlogDetail without the showApprovreject extra. Each
            // launch reports "related_content" as screenName.
            8 -> {
        val content   = payload           as ContentItem
                  val mAdapter       = owner             as TimelineAdapter
                 
                            // Only ArrayIndexOutOfBoundsException is caught; it is printed and
                            // logged, and the tap ends without navigation.
                            try {
                                // save the source of open url
                                BaseApplication.instance.pendingUrl = "related_content"
                                // The type test runs after pendingUrl is set, so pendingUrl
                                // changes even when the type is none of the four handled ones and
                                // nothing opens. For example a type of "Link" leaves pendingUrl at
                                // "related_content" with no activity started.
                                if (content.type
                                        .equals("Event", ignoreCase = true)
                                ) {
                                    mAdapter.context.startActivity(
                                        Intent(mAdapter.context, DetailActivity_All::class.java)
                                            .putExtra(
                                                "contentType",
                                                "EventDetail"
                                            )
                                            .putExtra("showApprovreject", false)
                                            .putExtra("title", content.title)
                                            .putExtra("contentId", content.contentId)
                                            .putExtra("screenName", "related_content")
                                    )
                                } else if (content.type
                                        .equals("Album", ignoreCase = true)
                                ) {
                                    mAdapter.context.startActivity(
                                        Intent(mAdapter.context, DetailActivity_All::class.java)
                                            .putExtra(
                                                "contentType",
                                                "AlbumDetail"
                                            )
                                            .putExtra("showApprovreject", false)
                                            .putExtra("title", content.title)
                                            .putExtra("mediaId", "")
                                            .putExtra("contentId", content.contentId)
                                            .putExtra("screenName", "related_content")
                                    )
                                } else if (content.type
                                        .equals("Page", ignoreCase = true)
                                ) {
                                    mAdapter.context.startActivity(
                                        Intent(mAdapter.context, DetailActivity_All::class.java)
                                            .putExtra(
                                                "contentType",
                                                "PageDetail"
                                            )
                                            .putExtra("showApprovreject", false)
                                            .putExtra("title", content.title)
                                            .putExtra("contentId", content.contentId)
                                            .putExtra("screenName", "related_content")
                                    )
                                } else if (content.type
                                        .equals("blog_post", ignoreCase = true) ||
                                    content.type.equals("BlogPost", true)
                                ) {
                                    mAdapter.context.startActivity(
                                        Intent(mAdapter.context, DetailActivity_All::class.java)
                                            .putExtra(
                                                "contentType",
                                                "BlogDetail"
                                            )
                                            .putExtra("title", content.title)
                                            .putExtra("contentId", content.contentId)
                                            .putExtra("screenName", "related_content")
                                    )
                                }
                            } catch (e: ArrayIndexOutOfBoundsException) {
                                e.printStackTrace()
                                Logger.logException(e)
                            }

            }
            // People item inside a content list. The adapter's host must be a Context and is used
            // both to build the intent and to start it. The own-profile test ignores case;
            // otherwise a profile opens only when AppUtils.isNonEmpty accepts the peopleId.
            9 -> {
        val mPeopleItem  = payload      as PeopleItem
                  val adapter       = owner         as ContentAdapter

                            if (mPeopleItem.peopleId.equals(
                                    AppPreferences.getPeopleId(),
                                    ignoreCase = true
                                )
                            ) {
                                (adapter.host as Context).startActivity(
                                    Intent(
                                        (adapter.host as Context), DetailActivity_All::class.java
                                    )
                                        .putExtra("contentType", "SelfProfile")
                                )
                            } else {
                                if (AppUtils.isNonEmpty(mPeopleItem.peopleId)) {
                                    (adapter.host as Context).startActivity(
                                        Intent(
                                            (adapter.host as Context),
                                            DetailActivity_All::class.java
                                        )
                                            .putExtra("peopleId", mPeopleItem.peopleId)
                                            .putExtra("sfUserId", mPeopleItem.sfUserId)
                                            .putExtra("contentType", "OtherProfile")
                                    )
                                }
                            }

            }
            
            // Video favourite toggle. Online, the clicked view's tag is the only record of state
            // here: "enabled" flips to "disabled" and reports false, and any other tag, including
            // none on a first tap, flips to "enabled" and reports true. The new status goes to
            // notifyFavouriteClick with the adapter's source screen and the video id. The video's
            // context string is sent too, or "" when it is null.
            10 -> {
        val adapter            = payload           as VideoAdapter
                  val mVideo             = owner             as VideoItem
                val clickedView        = view!!

                            if (AppUtils.isNetworkConnected()) {
                                var status = false
                                if (clickedView.tag == "enabled") {
                                    clickedView.tag = "disabled"
                                } else {
                                    clickedView.tag = "enabled"
                                    status = true
                                }
                                VideoUtils.notifyFavouriteClick(
                                    adapter.sourceScreen, mVideo.videoId, mVideo.getContext() ?: "", status)
                            } else {
                                // Offline the tag is left unchanged. The error is shown only when
                                // the adapter's context is a NetworkActivity, and from any other
                                // context the tap has no visible effect.
                                val context = adapter.context
                                if (context is NetworkActivity) {
                                    CommonUtils.showNetworkError(
                                        "ERROR_INTERNETCONNECTION",
                                        context
                                    )
                                }
                            }

            }
            // Opens the item's URL with ACTION_VIEW from the row holder's context.
            11 -> {

            val mConfluenceItem     = payload        as ConfluenceItem
                  val holder = owner          as ConfluenceHolder

                       val i = Intent(Intent.ACTION_VIEW)
                            i.data =
                                Uri.parse(mConfluenceItem.getUrl())
                            holder.context.startActivity(i)

            }
            // Content card in a home or site feed. screenName is "site_dashbaord" when
            // AppUtils.isNonEmpty accepts the adapter's siteId and "home_dashbaord" otherwise, and
            // every intent this branch starts carries it. The type-to-screen mapping is the same
            // as in the related-content branch.
            12 -> {
        val mContentItem     = payload       as ContentItem
                val contentFeedAdapter = owner         as ContentFeedAdapter
                            try {
                                val screenName = if (AppUtils.isNonEmpty(
                                        contentFeedAdapter.siteId
                                    )
                                ) "site_dashbaord" else "home_dashbaord"

                                // save the source of open url
                                BaseApplication.instance.pendingUrl =
                                    if (v.J(
                                            contentFeedAdapter.siteId
                                        )
                                    ) "site_dashboard" else "home_dashboard"

                                // pendingUrl was chosen by v.J on the same siteId, separately from
                                // the isNonEmpty test behind screenName. It is assigned before
                                // this type check, so it is set even when no detail screen opens.
                                if (mContentItem.type
                                        .equals("Event", ignoreCase = true)
                                ) {
                                    contentFeedAdapter.context.startActivity(
                                        Intent(
                                            contentFeedAdapter.context,
                                            DetailActivity_All::class.java
                                        )
                                            .putExtra(
                                                "contentType",
                                                "EventDetail"
                                            )
                                            .putExtra("showApprovreject", false)
                                            .putExtra("title", mContentItem.title)
                                            .putExtra("contentId", mContentItem.contentId)
                                            .putExtra("screenName", screenName)
                                    )
                                } else if (mContentItem.type
                                        .equals("Album", ignoreCase = true)
                                ) {
                                    contentFeedAdapter.context.startActivity(
                                        Intent(
                                            contentFeedAdapter.context,
                                            DetailActivity_All::class.java
                                        )
                                            .putExtra(
                                                "contentType",
                                                "AlbumDetail"
                                            )
                                            .putExtra("showApprovreject", false)
                                            .putExtra("title", mContentItem.title)
                                            .putExtra("mediaId", "")
                                            .putExtra("contentId", mContentItem.contentId)
                                            .putExtra("screenName", screenName)
                                    )
                                } else if (mContentItem.type
                                        .equals("Page", ignoreCase = true)
                                ) {
                                    contentFeedAdapter.context.startActivity(
                                        Intent(
                                            contentFeedAdapter.context,
                                            DetailActivity_All::class.java
                                        )
                                            .putExtra(
                                                "contentType",
                                                "PageDetail"
                                            )
                                            .putExtra("showApprovreject", false)
                                            .putExtra("title", mContentItem.title)
                                            .putExtra("contentId", mContentItem.contentId)
                                            .putExtra("screenName", screenName)
                                    )
                                } else if (mContentItem.type
                                        .equals("blog_post", ignoreCase = true) ||
                                    mContentItem.type.equals("BlogPost", true)
                                ) {
                                    contentFeedAdapter.context.startActivity(
                                        Intent(
                                            contentFeedAdapter.context,
                                            DetailActivity_All::class.java
                                        )
                                            .putExtra(
                                                "contentType",
                                                "BlogDetail"
                                            )
                                            .putExtra("title", mContentItem.title)
                                            .putExtra("contentId", mContentItem.contentId)
                                            .putExtra("screenName", screenName)
                                    )
                                }
                            } catch (e: ArrayIndexOutOfBoundsException) {
                                e.printStackTrace()
                                Logger.logException(e)
                            }

            }
            // Carousel left arrow: scrolls back one item from the first visible one and updates
            // both arrows.
            13 -> {
        val contentFeedAdapter = payload            as ContentFeedAdapter
                val holder         = owner              as  CarouselViewHolder

                            // firstVisiblePosition is overwritten from the layout manager before the
                            // check, so it keeps that value even when no step back happens.
                            contentFeedAdapter.firstVisiblePosition =
                                (holder.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            // First visible 3 gives position 2, which is stored and scrolled to,
                            // and the right arrow is shown. First visible 1 gives 0, which also
                            // hides the left arrow. First visible 0, or RecyclerView.NO_POSITION
                            // (-1) when nothing is laid out, gives a negative value, and then only
                            // the stored position changes.
                            val position = contentFeedAdapter.firstVisiblePosition - 1

                            if (position >= 0) {
                                contentFeedAdapter.firstVisiblePosition = position
                                holder.recyclerView.scrollToPosition(
                                    position
                                )

                                // At the first item the left arrow is hidden. Focus then moves to
                                // the right arrow and a focused accessibility event is sent on it,
                                // so keyboard and screen-reader focus land on a visible control.
                                if (contentFeedAdapter.firstVisiblePosition == 0) {
                                    holder.leftArrow.setVisibility(View.INVISIBLE)
                                    holder.rightArrow.requestFocus()
                                    holder.rightArrow.sendAccessibilityEvent(
                                        AccessibilityEvent.TYPE_VIEW_FOCUSED
                                    )
                                }
                                // The right arrow is made visible after every step back that took
                                // place.
                                holder.rightArrow.setVisibility(View.VISIBLE)
                            }

            }
            // Site favourite toggle. Online, the current state is read from the icon's tag,
            // flipped, written to the site model with setIsFavorited and sent to
            // SyncServerOperations.updateSiteFavorite with the siteId and an "addfavorite" or
            // "removefavorite" action. Offline nothing changes, and the error appears only when
            // the holder's context is a NetworkActivity.
            14 -> {
        val siteObject     = payload       as SiteDetails
                  val holder         = owner         as SiteFavoriteHolder

                            if (AppUtils.isNetworkConnected()) {
                                var status: Boolean
                                val params =
                                    WeakHashMap<String, String>()
                                params["siteId"] = siteObject.siteId
                                // The icon tag holds the state. "enabled", in any letter case,
                                // means the site is currently a favourite and the tap removes it;
                                // any other value adds it.
                                val isfavourite = holder.binding.favouriteIcon.tag.toString().equals("enabled", ignoreCase = true)

                                if (isfavourite) {
                                    status = false

                                    holder.binding.favouriteIcon.tag =
                                        "disabled"
                                    params["action"] = "removefavorite"
                                    siteObject.setIsFavorited(false)
                                    SyncServerOperations.getInstance()
                                        .updateSiteFavorite(
                                            params,
                                            status,
                                            siteObject.siteId
                                        )
                                } else {
                                    status = true
                                    holder.binding.favouriteIcon.tag =
                                        "enabled"
                                    params["action"] = "addfavorite"
                                    siteObject.setIsFavorited(true)
                                    SyncServerOperations.getInstance()
                                        .updateSiteFavorite(
                                            params,
                                            status,
                                            siteObject.siteId
                                        )
                                }

                                AppUtils.loadDrawable(
                                    R.drawable.favourites_profile_unselected,
                                    BaseApplication.instance
                                )
                                // The icon's tag and background are then rewritten from
                                // siteObject.getIsFavorited(), so the final look follows the model
                                // just updated. For example a tap on an "enabled" icon sets the
                                // model to false and ends with tag "disabled" and the unselected
                                // drawable.
                                if (siteObject.getIsFavorited()) {
                                    holder.binding.favouriteIcon.tag =
                                        "enabled"
                                    holder.binding.favouriteIcon.setBackgroundResource(R.drawable.favourite_colour_28)
                                } else {
                                    holder.binding.favouriteIcon.tag =
                                        "disabled"
                                    holder.binding.favouriteIcon.setBackgroundResource(R.drawable.favourites_profile_unselected)
                                }
                            } else {
                                val context = holder.context
                                if (context is NetworkActivity) {
                                    CommonUtils.showNetworkError(
                                        "ERROR_INTERNETCONNECTION",
                                        context
                                    )
                                }
                            }

            }
            // Same footer dispatch as branch 0, except that the adapter's listener is cast to the
            // NavigateListner in the A_Home adapter package.
            15 -> {
        val adapter = payload as NavigationDrawerAdapter
                  val item = owner as NavigationFooterView

                                    (adapter.navigateListener as com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner)
                                        .itemClicked(item.name)

            }
            // Filter value picked in the people tab. The fragment is the adapter's fragment and
            // the value is the adapter item at the holder position. The chip being edited is the
            // one at filterSelectedPosition in listofFiltersHorizontal, which must be set. The
            // clear button must be found in the fragment's view for any chip to change; either way
            // the people list is then reset and reloaded.
            16 -> {
        val adapter      = payload      as AwardFilterCallback
                val holder  = owner        as FilterViewHolder

                            var found = false
                           val mPeopleTabFragment = adapter.fragment as PeopleTabFragment
                            val filterData =
                                adapter.items[holder.adapterPosition] as FilterItem
                            val clearButton =
                                mPeopleTabFragment.requireView().findViewById<View>(R.id.clearButton) as CustomTextView_Semibold?
                            if (clearButton != null) {
                                // A value is applied when its id is non-empty and differs,
                                // ignoring case, from the segment attribute value in preferences.
                                // An empty id, or an id equal to that segment value, clears the
                                // chip instead.
                                if (filterData.id.isNotEmpty() && !filterData.id.equals(AppPreferences.getSegmentAttributeValue(), ignoreCase = true)) {
                                    mPeopleTabFragment.getFilterSearchField().text.clear()
                                    val filterModel =
                                        mPeopleTabFragment.listofFiltersHorizontal[mPeopleTabFragment.filterSelectedPosition!!] as FilterModel
                                    val item =
                                        FilterItem()
                                    item.name = filterData.name
                                    item.id = filterData.id
                                    // The stored item is marked selected unless its name, not its
                                    // id, equals the segment attribute value. For example a value
                                    // named like that segment value but with a different id is
                                    // applied yet stored unselected, and the chip built from it is
                                    // unselected too.
                                    item.isSelected = true
                                    if (filterData.name.equals(AppPreferences.getSegmentAttributeValue(), ignoreCase = true)) {
                                        item.isSelected = false
                                    }
                                    // selectedFilterMap is keyed by filter type, so a new pick
                                    // replaces any earlier pick of the same type.
                                    mPeopleTabFragment.selectedFilterMap[filterModel.type] = item
                                    // The replacement chip takes the picked value's name and id
                                    // with this selection state. It copies action, target, title
                                    // and type from the chip it replaces, with an empty string in
                                    // the fifth position.
                                    val mFilterModel = FilterModel(
                                        filterData.name,
                                        item.isSelected,
                                        filterModel.action,
                                        filterModel.target,
                                        "",
                                        filterData.id,
                                        filterModel.title,
                                        filterModel.type
                                    )
                                    mPeopleTabFragment.listofFiltersHorizontal[mPeopleTabFragment.filterSelectedPosition!!] = mFilterModel
                                    // The chip adapter is refreshed before the clear button is
                                    // shown. The host is told that the filter changed only when
                                    // the fragment's context is a NavigationDrawerActivity.
                                    mPeopleTabFragment.getFilterAdapter().notifyDataSetChanged()
                                    (mPeopleTabFragment.requireView().findViewById<View>(R.id.clearButton) as CustomTextView_Semibold)
                                        .visibility = View.VISIBLE
                                    if (mPeopleTabFragment.context is NavigationDrawerActivity) {
                                        (mPeopleTabFragment.context as NavigationDrawerActivity?)!!.onFilterApplied()
                                    }
                                    AppUtils.hideKeyboard(
                                        mPeopleTabFragment.getFilterSearchField()
                                    )
                                } else {
                                    // Clear path. Chips whose action is exactly "getFieldValues"
                                    // (case-sensitive) are reset in place: deselected, with their
                                    // title restored as label. Other chips are replaced by the
                                    // fragment's stored default for category, department, location
                                    // or segment. A chip of any other type is left as it was.
                                    mPeopleTabFragment.getFilterSearchField().text.clear()
                                    val filterModel =
                                        mPeopleTabFragment.listofFiltersHorizontal[mPeopleTabFragment.filterSelectedPosition!!] as FilterModel
                                    if (filterModel.action.equals("getFieldValues")) {
                                        filterModel.selected = false
                                        filterModel.label = filterModel.title
                                        mPeopleTabFragment.listofFiltersHorizontal[mPeopleTabFragment.filterSelectedPosition!!] =
                                            filterModel
                                    } else {
                                        when (filterModel.type) {
                                            "category" -> mPeopleTabFragment.listofFiltersHorizontal[mPeopleTabFragment.filterSelectedPosition!!] =
                                                mPeopleTabFragment.categoryFilter
                                            "department" -> mPeopleTabFragment.listofFiltersHorizontal[mPeopleTabFragment.filterSelectedPosition!!] =
                                                mPeopleTabFragment.departemtnFilter
                                            "location" -> mPeopleTabFragment.listofFiltersHorizontal[mPeopleTabFragment.filterSelectedPosition!!] =
                                                mPeopleTabFragment.locationFilter
                                            "segment" -> mPeopleTabFragment.listofFiltersHorizontal[mPeopleTabFragment.filterSelectedPosition!!] =
                                                mPeopleTabFragment.segmentFilter
                                        }
                                    }
                                    mPeopleTabFragment.getFilterAdapter().notifyDataSetChanged()

                                    //checking if any item is selected or not
                                    for (item in mPeopleTabFragment.listofFiltersHorizontal) {
                                        if ((item as FilterModel).selected) {
                                            found = true
                                            break
                                        }
                                    }
                                    if (!found) {
                                        mPeopleTabFragment.resetFilters()
                                    }
                                    // The cleared type's entry leaves selectedFilterMap after the
                                    // reset check and before the activity is notified.
                                    mPeopleTabFragment.selectedFilterMap.remove(filterModel.type)
                                    if (mPeopleTabFragment.context is NavigationDrawerActivity) {
                                        (mPeopleTabFragment.context as NavigationDrawerActivity?)!!.onFilterApplied()
                                    }
                                    AppUtils.hideKeyboard(
                                        mPeopleTabFragment.getFilterSearchField()
                                    )
                                }
                            }

                            // These steps run whether or not the clear button was found. The
                            // search text is cleared, both page counters go back to 0 with refresh
                            // flagged, and the current list is emptied before loading restarts in
                            // the fragment's current search mode.
                            mPeopleTabFragment.searchText = ""
                            mPeopleTabFragment.nextPage = 0
                            mPeopleTabFragment.currentPage = 0
                            mPeopleTabFragment.isRefresh = true
                            mPeopleTabFragment.clearPeopleList()
                            mPeopleTabFragment.loadPeople(mPeopleTabFragment.isSearchMode)
            }
            // Row tap in the people tab list. The keyboard is hidden before the position check, so
            // it closes even when the tap is then ignored.
            17 -> {

            val adapter  = payload as PeopleTabAdapter
                val holder   = owner          as PeopleViewHolder

                            AppUtils.hideKeyboard(
                               (adapter.fragment as PeopleTabFragment)
                                        .getFilterSearchField()
                            )

                            // NO_POSITION means the holder is not bound to a current item, for
                            // example during removal; returning here avoids indexing the list with
                            // -1.
                            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                                return
                            }

                            val peopleTab = adapter.fragment as PeopleTabFragment
                            val people     =  adapter.peopleTabListing[
                                holder.adapterPosition] as PeopleTabModel
                            val peopleId =people.peopleId
                            val sfUserId      = people.sfUserId
                            // The own-profile test ignores case; otherwise only a non-empty
                            // peopleId opens another profile. hostContext must be non-null on both
                            // paths.
                            if (peopleId.equals(
                                    AppPreferences.getPeopleId(), ignoreCase = true
                                )
                            ) {

                               peopleTab.hostContext!!.startActivity(
                                    Intent(
                                        peopleTab.hostContext,
                                        DetailActivity_All::class.java
                                    ).putExtra(
                                        "contentType", "SelfProfile"
                                    )
                                )
                            } else if (peopleId.isNotEmpty()) {
                                peopleTab.hostContext!!.startActivity(
                                    Intent(
                                        peopleTab.hostContext,
                                        DetailActivity_All::class.java
                                    )
                                        .putExtra("peopleId", peopleId)
                                        .putExtra("sfUserId", sfUserId)
                                        .putExtra(
                                            "contentType", "OtherProfile"
                                        )
                                )
                            }

                            // In search mode the tapped person is stamped with the current time
                            // and passed to a FeedbackTask over DatabaseManager. The trimmed
                            // length of the search input then decides which tap is logged. Up to 2
                            // characters counts as the recent-search list, which is shown again;
                            // longer input logs the typed text as an autocomplete result. For
                            // example " ab " trims to "ab", length 2, and is logged as TapRecent
                            // with an empty query.
                            if (peopleTab.isSearchMode) {
                                people.setLastAccessed(Date())

                                FeedbackTask(DatabaseManager.getInstance(), 2, 0).execute(people)
                                if (peopleTab.getSearchInput().text.toString()
                                        .trim().length <= 2
                                ) {
                                    // In case of recent search list
                                    peopleTab.showRecentSearches()
                                    AnalyticsLogger.getInstance()
                                        .logSearchTap(
                                            "", "TapRecent"
                                        )
                                } else {
                                    // In case of auto complete search list
                                    AnalyticsLogger.getInstance()
                                        .logSearchTap(
                                            peopleTab.getSearchInput().text.toString(),
                                            "TapAutocompleteResult"
                                        )
                                }
                            }
            }
            18 -> {
        openFeedItem()
            }
            // Org chart dialog: the payload is the fragment and the owner is the peopleId String.
            // The dialog is dismissed before openProfile runs with that id.
            19 -> {

                    val orgChartFragment = payload      as OrgChartFragment
                        val peopleId         = owner          as String
                        orgChartFragment.dialog.dismiss()
                        orgChartFragment.openProfile(peopleId)
            }
            // Direct-report row on a profile. The adapter's owner must be a
            // ProfileDirectReportsFragment and the row item a UserWrapper whose user supplies both
            // ids.
            20 -> {

            val adapter      = payload    as ListingAdapter
                     val holder       = owner        as DirectReportViewHolder
                     val directReportFragment = adapter.owner as ProfileDirectReportsFragment

                            val user = (adapter.items!![holder.adapterPosition] as UserWrapper).user
                            val peopleId = user.peopleId
                            val sfUserId = user.sfUserId
                            // requireActivity throws IllegalStateException when the fragment is
                            // not attached, whereas the attendee branch checks for null instead. A
                            // case-insensitive match with the stored peopleId opens SelfProfile,
                            // any other non-empty id opens OtherProfile with both ids, and an
                            // empty id opens nothing.
                            if (peopleId.equals(AppPreferences.getPeopleId(), ignoreCase = true)) {
                                val context: Context = directReportFragment.requireActivity()
                                context.startActivity(
                                    Intent(directReportFragment.activity, DetailActivity_All::class.java)
                                        .putExtra("contentType", "SelfProfile")
                                )
                            } else if (peopleId != null && peopleId.isNotEmpty()) {
                                val context: Context = directReportFragment.requireActivity()
                                context.startActivity(
                                    Intent(directReportFragment.activity, DetailActivity_All::class.java)
                                        .putExtra("peopleId", peopleId)
                                        .putExtra("sfUserId", sfUserId)
                                        .putExtra("contentType", "OtherProfile")
                                )
                            }
            }
            // Cover image tap on the profile screen. currentURL is a Ref.ObjectRef box, so element
            // is read at tap time and reflects any assignment made to it after the listener was
            // built.
            21 -> {
        @Suppress("UNCHECKED_CAST")
        val currentURL      = payload            as Ref.ObjectRef<String>
                  val profileFragment = owner              as ProfileFragmentNew

                            // The check is on element, but the image actually sent is the
                            // fragment's coverUrl after AppUtils.toSecureUrl.
                            if (AppUtils.isNonEmpty(currentURL.element)) {
                                // the cover image opens only when no upload is in progress
                                var isLoading = false
                                // If rootView or its get() result is missing, or the centre
                                // progress bar is absent or not VISIBLE, isLoading stays false and
                                // the full-screen image opens. Only a visible progress bar blocks
                                // it.
                                val rootViewRef = profileFragment.rootView
                                if (rootViewRef != null) {
                                    val rootView = rootViewRef.get() as View?
                                    if (rootView != null) {
                                        val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBarCenter)
                                        if (progressBar != null && progressBar.visibility == View.VISIBLE) {
                                            isLoading = true
                                        }
                                    }
                                }
                                if (!isLoading) {
                                    val intent = Intent(
                                        profileFragment.activity,
                                        ProfileImageFullScreenActivity::class.java
                                    )
                                    // ProfileImageFullScreenActivity receives the secured URL
                                    // under "imageUrl" and "cover" under "type".
                                    intent.putExtra(
                                        "imageUrl",
                                        AppUtils.toSecureUrl(profileFragment.coverUrl)
                                    )
                                    intent.putExtra("type", "cover")
                                    profileFragment.startActivity(intent)
                                }
                            }

            }
            // Expertise list: the payload holds the list and the owner the profile fragment.
            22 -> {

               showExpertiseFragment()


            }
            // Published content: here the profile fragment is the payload and the content result
            // the owner, the reverse of the expertise branch.
            23 -> {

                showPublishedContentFragment()

                    }
            // Manager link on a profile. The result of a_2.p for the item's peopleId is added over
            // R.id.container_layout under the back-stack name "managerProfile", and the !!
            // requires it to be non-null. add keeps the profile fragment underneath, and the
            // back-stack entry lets back return to it.
            24 -> {
        val item            = payload                 as UserItem
                     val profileFragment = owner                   as ProfileFragmentNew

                            val managerProfile =
                                a_2.p(item.peopleId)
                            profileFragment.requireActivity().supportFragmentManager.commit {
                                add(
                                    R.id.container_layout,
                                    managerProfile!!,
                                    null
                                )
                                addToBackStack("managerProfile")
                            }

            }
            25 -> {

           openPeopleFromFirstList()

            }
            26 -> {

                openPeopleFromSecondList()

                    }
            27 -> {

            showAllSiteContent()


            }
            28 -> {

                applyContentFilter()

            }
            else -> {

                // Reached by every id without a branch of its own.
                runPositiveClick()
            }
        }
    }






    /**
     * Opens a content item from a combined feed timeline, and a null content does nothing. The
     * feed origin decides screenName, the analytics referral source and pendingUrl. The type then
     * picks the detail screen as in the related-content branch, with content.id as contentId.
     */
    private fun openFeedItem() {

             val content      = payload       as Content?
             val mAdapter       = owner        as FeedTimelineAdapter
                                                   if (content != null) {
                                                       try {
                                                           var screenName = ""
                                                           // screenName and the referral source separate only
                                                           // SITE from everything else. For example a FAVORITE
                                                           // feed sends "home_feed" as screenName while
                                                           // pendingUrl becomes "favorite_feed".
                                                           screenName = if (mAdapter.feedComingFrom === NavigationTab.SITE) {
                                                               "site_feed"
                                                           } else {
                                                               "home_feed"
                                                           }

                                                           // The referral is logged before pendingUrl is set
                                                           // and before the type is checked, so it is recorded
                                                           // even for types that open nothing.
                                                           AnalyticsLogger.logContentReferral(content.id,content.type,
                                                               (if ((mAdapter.feedComingFrom === NavigationTab.SITE)) "site_feed" else "home_feed"),
                                                               "combined_timeline_content")

                                                           // save the source of open url
                                                           BaseApplication.instance.pendingUrl =
                                                               when (mAdapter.feedComingFrom) {
                                                                   // Five tabs have a pendingUrl name, with CONTENT
                                                                   // mapping to "comment_feed"; any other origin sets
                                                                   // pendingUrl to null.
                                                                   NavigationTab.SITE ->  "site_feed"
                                                                   NavigationTab.HOME -> "home_feed"
                                                                   NavigationTab.FAVORITE -> "favorite_feed"
                                                                   NavigationTab.CONTENT ->  "comment_feed"
                                                                   NavigationTab.SEARCH ->"global_search"
                                                                   else -> null
                                                               }
                                                           // The type match ignores case. Album passes an empty
                                                           // mediaId, and the blog types omit showApprovreject.
                                                           if (content.type.equals("Event", ignoreCase = true)) {
                                                               mAdapter.context.startActivity(
                                                                   Intent(mAdapter.context, DetailActivity_All::class.java)
                                                                       .putExtra("contentType", "EventDetail")
                                                                       .putExtra("showApprovreject", false)
                                                                       .putExtra("title", content.title)
                                                                       .putExtra("contentId", content.id)
                                                                       .putExtra("screenName", screenName)
                                                               )
                                                           } else if (content.type.equals("Album", ignoreCase = true)) {
                                                               mAdapter.context.startActivity(
                                                                   Intent(mAdapter.context, DetailActivity_All::class.java)
                                                                       .putExtra("contentType", "AlbumDetail")
                                                                       .putExtra("showApprovreject", false)
                                                                       .putExtra("title", content.title)
                                                                       .putExtra("mediaId", "")
                                                                       .putExtra("contentId", content.id)
                                                                       .putExtra("screenName", screenName)
                                                               )
                                                           } else if (content.type.equals("Page", ignoreCase = true)) {
                                                               mAdapter.context.startActivity(
                                                                   Intent(mAdapter.context, DetailActivity_All::class.java)
                                                                       .putExtra("contentType", "PageDetail")
                                                                       .putExtra("showApprovreject", false)
                                                                       .putExtra("title", content.title)
                                                                       .putExtra("contentId", content.id)
                                                                       .putExtra("screenName", screenName)
                                                               )
                                                           } else if (content.type.equals("blog_post", ignoreCase = true) || content.type.equals(
                                                                   "BlogPost",
                                                                   true
                                                               )
                                                           ) {
                                                               mAdapter.context.startActivity(
                                                                   Intent(mAdapter.context, DetailActivity_All::class.java)
                                                                       .putExtra("contentType", "BlogDetail")
                                                                       .putExtra("title", content.title)
                                                                       .putExtra("contentId", content.id)
                                                                       .putExtra("screenName", screenName)
                                                               )
                                                           }
                                                       } catch (e: ArrayIndexOutOfBoundsException) {
                                                           e.printStackTrace()
                                                           Logger.logException(e)
                                                       }
                                                   }


    }

    /**
     * Adds a ProfileExpertiseFragment built from the profile's sfUserId and the list over
     * R.id.container_layout, and an empty list does nothing. The back-stack name
     * "profilepublishedContent" is the same one used by showPublishedContentFragment.
     */
    private fun showExpertiseFragment() {



        val profileFragment = owner as ProfileFragmentNew
       // the element type is left to the fragment's constructor
       @Suppress("UNCHECKED_CAST")
       val newData = payload as List<Nothing>
                if (newData.isNotEmpty()) {
                    val sfUserId = profileFragment.sfUserId
                    val expertiseFragment =
                        ProfileExpertiseFragment(
                            sfUserId, newData
                        )
                    profileFragment.requireActivity().supportFragmentManager.commit {
                        add(
                            R.id.container_layout, expertiseFragment, null)
                        addToBackStack("profilepublishedContent")}
                }
    }


    /**
     * Builds a ProfilePublishedContent fragment with arguments for the profile id, whether it is
     * the own profile, the next blog page token from the result, and the item list. It then adds
     * the fragment over R.id.container_layout with a back-stack entry. The arguments are set
     * before the transaction is committed, so the fragment has them when it is created.
     */
    private fun showPublishedContentFragment() {
        val fragment = payload as ProfileFragmentNew
        val contents = owner as ContentResult
        val profileId: String? = fragment.profileId
     val nextBlog:Int= contents.result.blogNextPageTokenInt
      val list=  contents.result.listOfItem
        @Suppress("UNCHECKED_CAST")
        val mContentItems= list as ArrayList<ContentItem?>
        val isSelfProfile: Boolean = fragment.isSelfProfile
        val profilePublishedContentFragment: Fragment =
            ProfilePublishedContent()
        val args1 = Bundle()
        args1.putString("profile_id", profileId)
        args1.putBoolean("is_self_profile", isSelfProfile)
        args1.putInt("next_page_token", nextBlog)
        args1.putSerializable(
            "data",
            mContentItems
        )
        profilePublishedContentFragment.setArguments(args1)
        fragment.requireActivity().supportFragmentManager.commit {
            add(
                R.id.container_layout,
                profilePublishedContentFragment,
                null
            )
            addToBackStack("profilepublishedContent")
        }
    }


    /**
     * Opens a profile for the row in peopleTabListing at the holder's current position. Unlike the
     * people tab branch there is no NO_POSITION check, so the holder must be bound. The
     * own-profile test ignores case; other rows open only when isNonEmpty accepts the id, and the
     * item is looked up again for each extra.
     */
    private fun openPeopleFromFirstList() {
        val mAdapter = payload as PeopleListAdapter
        val holder =owner as PeopleRowHolder
        val peopleItem = mAdapter.peopleTabListing[holder.adapterPosition] as PeopleItem

        if (peopleItem.peopleId.equals(AppPreferences.getPeopleId(), ignoreCase = true)) {
            mAdapter.context!!.startActivity(
                Intent(mAdapter.context, DetailActivity_All::class.java)
                    .putExtra("contentType", "SelfProfile"))
        } else {
            if (AppUtils.isNonEmpty((mAdapter.peopleTabListing[holder.adapterPosition] as PeopleItem).peopleId)) {
               mAdapter.context!!.startActivity(Intent(mAdapter.context, DetailActivity_All::class.java)
                        .putExtra(
                            "peopleId", (mAdapter.peopleTabListing[holder.adapterPosition] as PeopleItem).peopleId)
                        .putExtra(
                            "sfUserId", (mAdapter.peopleTabListing[holder.adapterPosition] as PeopleItem).sfUserId)
                        .putExtra(
                            "contentType", "OtherProfile")
                )
            }
        }
    }


    /**
     * Follows openPeopleFromFirstList but reads MemberListAdapter.members; the adapter's context
     * must be non-null.
     */
    private fun openPeopleFromSecondList() {
        val mAdapter = payload as MemberListAdapter
        val holder =owner as MemberRowHolder
        val peopleItem = mAdapter.members[holder.adapterPosition] as PeopleItem

        if (peopleItem.peopleId.equals(
                AppPreferences.getPeopleId(),
                ignoreCase = true
            )
        ) {
            mAdapter.context!!.startActivity(
                Intent(
                    mAdapter.context,
                    DetailActivity_All::class.java
                ).putExtra(
                    "contentType",
                    "SelfProfile"
                )
            )
        } else {
            if (AppUtils.isNonEmpty(
                    (mAdapter.members[
                        holder.adapterPosition
                    ] as PeopleItem).peopleId
                )
            ) {
                mAdapter.context!!.startActivity(
                    Intent(
                        mAdapter.context,
                        DetailActivity_All::class.java
                    ).putExtra(
                        "peopleId",
                        (mAdapter.members[
                            holder.adapterPosition
                        ] as PeopleItem).peopleId
                    ).putExtra(
                        "sfUserId",
                        (mAdapter.members[
                            holder.adapterPosition
                        ] as PeopleItem).sfUserId
                    ).putExtra(
                        "contentType",
                        "OtherProfile"
                    )
                )
            }
        }
    }

    /**
     * Hands the ListOfItems slice to the adapter's listener, which must implement
     * OnShowAllClickListener.
     */
    private fun showAllSiteContent() {
        val mAdapter = payload as ContentAdapter
        val sliceItems =owner as ListOfItems


        (mAdapter.listener as OnShowAllClickListener).onShowAllClick(sliceItems)

    }

    /**
     * Applies the content filter option at the holder's position to an ObvaFenContentFragment. It
     * first marks or clears the matching chip in contentFilters and drops query params tied to
     * catch-all choices, then moves the clicked option to the front of selectedFilters. Next it
     * sets the static currentListType and the query param for the option's filterType, and finally
     * notifies the activity and refreshes the content.
     */
    private fun applyContentFilter() {
        val mAdapter = payload as ListingAdapter
        val holder = owner as ContentFilterViewHolder
        @Suppress("UNCHECKED_CAST")
        val contentFilter =
            mAdapter.items as ArrayList<ContentFilter?>
        // A null entry at the position ends the method with no change.
        val single =
            contentFilter[holder.adapterPosition]
        if (single != null) {
            val fragment =mAdapter.owner as ObvaFenContentFragment
            // position must index the same option in fragment.selectedFilters, because that list
            // is later rearranged by removing at this index.
            val position =holder.adapterPosition

            val it: Iterator<ContentFilter?> =
                fragment.contentFilters.iterator()
            val queryParams: HashMap<String, String?> =
                fragment.queryParams
            while (it.hasNext()) {
                val filter = it.next()

                // A chip matches when its tabType equals the option's filterType.
                if (filter?.tabType == single.filterType) {
                    // "All types", "All categories", "Anytime" and "All Author" are the catch-all
                    // options. Any other option selects the matching chip and retitles it with the
                    // option's label, or "" when the label is null.
                    if (single.tabType != "All types" && single.tabType != "All categories" && single.tabType != "Anytime" && single.tabType != "All Author") {
                        filter!!.selected = true
                        filter.title = single.label ?: ""
                    } else {
                        filter!!.selected = false
                        // For a catch-all, params are removed by different rules. contentSubType
                        // goes only for "All types", authoredBy only for "All Author" and
                        // publishStartDateSpan only for "Anytime", but a filter of "future" and a
                        // category of "all" are removed for any of the four.
                        if (single.tabType == "All types" && queryParams.containsKey("contentSubType")) {
                            queryParams.remove("contentSubType")
                        }
                        if (queryParams.containsKey("filter") && queryParams["filter"] == "future") {
                            queryParams.remove("filter")
                        }
                        if (queryParams.containsKey("category") && queryParams["category"] == "all") {
                            queryParams.remove("category")
                        }
                        if (queryParams.containsKey("authoredBy") && single.tabType == "All Author") {
                            queryParams.remove("authoredBy")
                        }
                        if (queryParams.containsKey("publishStartDateSpan") && single.tabType == "Anytime") {
                            queryParams.remove("publishStartDateSpan")
                        }
                    }
                }

            }
            // The horizontal chip adapter may be absent, and then the chip changes stay only in
            // contentFilters.
            fragment.mBinding.horizontalAdapter?.updateItems(
                fragment.contentFilters
            )

            //making the select flag to false of all other non selected filters
            for (selectedFilter in fragment.selectedFilters) {
                // Null entries are skipped; every other entry is deselected before the clicked one
                // is marked.
                if (selectedFilter == null) continue
                selectedFilter.selected = false
            }

            // The option is removed at position and reinserted at index 0 marked selected, so the
            // chosen option leads the list.
            fragment.selectedFilters.removeAt(position)
            single.selected = true
            fragment.selectedFilters.add(0, single)
            // The filter adapter, when present, receives null and the reordered selectedFilters.
            if (fragment.filterAdapter != null)
                fragment.filterAdapter!!.updateContentFilters(
                    null, fragment.selectedFilters
                )
            // currentListType is a static on ObvaFenContentFragment, so the value set here is
            // shared by every instance. Several groups follow one pattern: a catch-all with an
            // empty map goes back to the plain list name, a catch-all with params left keeps the
            // filtered name and drops its own key, and a specific option writes its key.
            when (single.filterType) {
                "Page type" -> if (single.tabType == "All types" && queryParams.isEmpty()) {
                    // For "Page type", "All types" with an empty map shows "Pages". With other
                    // params it shows "Page type" and removes contentSubType, and any other option
                    // sets contentSubType to the option's tabType.
                    ObvaFenContentFragment.currentListType = "Pages"
                } else if (single.tabType == "All types" && !queryParams.isEmpty()) {
                    ObvaFenContentFragment.currentListType = "Page type"
                    if (queryParams.containsKey("contentSubType")) {
                        queryParams.remove("contentSubType")
                    }
                } else {
                    ObvaFenContentFragment.currentListType = "Page type"
                    queryParams["contentSubType"] = single.tabType
                }

                "Published" -> when (fragment.contentType) {
                    "Events" -> run {
                        // Published for events tests for a "past" value and an authoredBy key
                        // rather than for an empty map. Anytime with neither shows "Events", and
                        // Anytime otherwise shows "Event date" and drops the span. Any other
                        // option stores its tabType with spaces turned into underscores and
                        // lowercased, so "Last 7 days" becomes "last_7_days"; a null tabType
                        // stores null.
                        val anyTime = queryParams.containsValue("past")
                        val author = queryParams.containsKey("authoredBy")
                        if (single.tabType == "Anytime" && (!anyTime && !author)) {
                            ObvaFenContentFragment.currentListType = "Events"
                        } else if (single.tabType == "Anytime" && !queryParams.isEmpty()) {
                            ObvaFenContentFragment.currentListType = "Event date"
                            if (queryParams.containsKey("publishStartDateSpan")) {
                                queryParams.remove("publishStartDateSpan")
                            }
                        } else {
                            //adding publishedDateSpan query parms
                            ObvaFenContentFragment.currentListType = "Event date"
                            queryParams["publishStartDateSpan"] =
                                single.tabType?.replace(" ".toRegex(), "_")?.lowercase()
                        }
                    }

                    "Pages" -> if (single.tabType == "Anytime" && queryParams.isEmpty()) {
                        // Published for pages uses the same pattern keyed on an empty map, with
                        // "Pages" and "Page type" as the list names.
                        ObvaFenContentFragment.currentListType = "Pages"
                    } else if (single.tabType == "Anytime" && !queryParams.isEmpty()) {
                        ObvaFenContentFragment.currentListType = "Page type"
                        if (queryParams.containsKey("publishStartDateSpan")) {
                            queryParams.remove("publishStartDateSpan")
                        }
                    } else {
                        //adding publishedDateSpan query parms
                        ObvaFenContentFragment.currentListType = "Page type"
                        queryParams["publishStartDateSpan"] =
                            single.tabType?.replace(" ".toRegex(), "_")?.lowercase()
                    }

                    "Albums" -> if (single.tabType == "Anytime" && queryParams.isEmpty()) {
                        // Published for albums always shows "Albums", and only a specific option
                        // writes the span. An Anytime pick relies on the earlier chip loop to
                        // remove the span, which happens only when a chip matched. Any contentType
                        // other than the three named leaves the list name and params unchanged.
                        ObvaFenContentFragment.currentListType = "Albums"
                    } else if (single.tabType == "Anytime" && !queryParams.isEmpty()) {
                        ObvaFenContentFragment.currentListType = "Albums"
                    } else {
                        ObvaFenContentFragment.currentListType = "Albums"
                        queryParams["publishStartDateSpan"] =
                            single.tabType?.replace(" ".toRegex(), "_")?.lowercase()
                    }
                }

                "Page category" -> {
                    // Page category runs after the chip loop, which, when a chip matched, has
                    // already removed category "all". With params {category=all, authoredBy=x},
                    // picking "All categories" removes category in the loop, leaves authoredBy,
                    // lands in the second case and writes category=all back. With only
                    // {category=all} the map ends empty and the list becomes "Pages". A specific
                    // category stores its id.
                    if (single.tabType == "All categories" && queryParams.isEmpty()) {
                        ObvaFenContentFragment.currentListType = "Pages"
                    } else if (single.tabType == "All categories" && !queryParams.isEmpty()) {
                        ObvaFenContentFragment.currentListType = "Page type"
                        queryParams["category"] = "all"
                    } else {
                        ObvaFenContentFragment.currentListType = "Page type"
                        queryParams["category"] = single.id
                    }
                    // selectedCategory is stored for every Page category pick, catch-all included.
                    fragment.selectedCategory = single
                }
                "Event date" -> {
                    // For "Event date", "Future" first removes a filter of "past", then shows
                    // "Events" when the map is empty, or otherwise "Event date" with any remaining
                    // filter key removed. Any other option sets filter to its lowercased tabType,
                    // so "Past" becomes "past".
                    if (single.tabType == "Future" && queryParams.containsKey("filter") && queryParams["filter"] == "past"
                    ) {
                        queryParams.remove("filter")
                    }
                    if (single.tabType == "Future" && queryParams.isEmpty()) {
                        ObvaFenContentFragment.currentListType = "Events"
                    } else if (single.tabType == "Future" && !queryParams.isEmpty()) {
                        ObvaFenContentFragment.currentListType = "Event date"
                        if (queryParams.containsKey("filter")) {
                            queryParams.remove("filter")
                        }
                    } else {
                        ObvaFenContentFragment.currentListType = "Event date"
                        queryParams["filter"] = single.tabType?.lowercase()
                    }
                }

                "Author" -> {
                    // Author writes the option's id, not its label, to authoredBy. Events and
                    // Pages follow the empty-map pattern, and Albums always shows "Albums" and
                    // only removes or sets authoredBy. selectedAuthor is stored for every Author
                    // pick.
                    when (fragment.contentType) {
                        "Events" -> if (single.tabType == "All Author" && queryParams.isEmpty()) {
                            ObvaFenContentFragment.currentListType = "Events"
                        } else if (single.tabType == "All Author" && !queryParams.isEmpty()) {
                            ObvaFenContentFragment.currentListType = "Event date"
                            if (queryParams.containsKey("authoredBy")) {
                                queryParams.remove("authoredBy")
                            }
                        } else {
                            ObvaFenContentFragment.currentListType = "Event date"
                            queryParams["authoredBy"] = single.id
                        }
                        "Pages" -> if (single.tabType == "All Author" && queryParams.isEmpty()) {
                            ObvaFenContentFragment.currentListType = "Pages"
                        } else if (single.tabType == "All Author" && !queryParams.isEmpty()) {
                            ObvaFenContentFragment.currentListType = "Page type"
                            if (queryParams.containsKey("authoredBy")) {
                                queryParams.remove("authoredBy")
                            }
                        } else {
                            ObvaFenContentFragment.currentListType = "Page type"
                            queryParams["authoredBy"] = single.id
                        }
                        "Albums" -> if (single.tabType == "All Author") {
                            ObvaFenContentFragment.currentListType = "Albums"
                            if (queryParams.containsKey("authoredBy")) {
                                queryParams.remove("authoredBy")
                            }
                        } else {
                            ObvaFenContentFragment.currentListType = "Albums"
                            queryParams["authoredBy"] = single.id
                        }
                    }
                    fragment.selectedAuthor =single
                }
            }
            // The navigation activity may be absent, and then only the refresh below runs.
            fragment.getNavigationActivity()?.onFilterApplied()
            // refreshContent receives the fragment and the map read from fragment.queryParams and
            // edited above, so the refresh works from this click's filter state.
            ObvaFenContentFragment.refreshContent(
                fragment, true, false, queryParams, 2
            )
        }

    }


    /**
     * Fallback for ids without a branch. The payload must be a DialogInterface.OnClickListener and
     * the owner a BottomSheetDialog, and the listener is invoked with that dialog and 0 as the
     * which argument.
     */
    private fun runPositiveClick() {


                            val btnPositive =   payload as DialogInterface.OnClickListener
                            val alertDialog = owner as BottomSheetDialog


        btnPositive.onClick(alertDialog, 0)


    }

}
