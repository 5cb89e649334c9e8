/*
 * Routes one observed value to one of several reactions on a PageDetailFragment, chosen by the
 * integer kind fixed at construction. Each branch casts the incoming value to the type it expects,
 * so an instance has to be registered only on a source that emits that type, or the cast throws.
 * Branches change the fragment's cached views, call into its view models, or start activities.
 * Share, comment, favourite and like events are applied only when their content id matches
 * fragment.result.contentId, and several branches first check isAdded or a RESUMED view lifecycle
 * before touching views.
 */
package app.pagedetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.ui.AppUtils
import app.ui.DialogHelper
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import feed.event.AlbumUpdateEvent
import feed.event.CommentCountEvent
import feed.event.FavouriteEvent
import feed.event.LikeUnlikeEvent
import feed.event.ShareEvent
import analytics.events.AnalyticsEvent
import app.content.ContentType
import events.AlertEvent
import logging.Logger
import io.SurveyAlertPresenter

/** Observer callbacks of [PageDetailFragment]; [kind] selects which callback runs. */
class PageDetailCallback(val fragment : PageDetailFragment,val kind : Int): Function1<Any?, Unit> {


    /**
     * Kinds 0 to 12 each have their own branch; any other kind value, negative or above 12, runs
     * the final else branch.
     */
    override fun invoke(p1: Any?) {
        when(kind){
        0-> {
            // Hands the string, which may be null, back to the host activity as the "data" extra
            // with RESULT_OK; nothing happens when the fragment has no activity.
            val data = p1 as String?
            fragment.activity?.setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        }
        1-> {
            val value = p1 as Boolean
            // Only false changes the layout, adding 10 pixels of bottom padding; true leaves it
            // unchanged.
            if (!value) {
                (fragment.findCachedViewById(R.id.sentimentParentThanksFeedback) as LinearLayout).setPadding(0, 0, 0, 10)
            }
        }
        2->{
            val responseModel = p1 as Throwable?
            val context: Context? = fragment.context
            // A dialog needs a context, so the error is dropped silently when the fragment is
            // detached.
            if (context != null) {
                DialogHelper.getInstance().showNetworkErrorDialog(context, responseModel)
            }
        }
        3->{
            val shareEvent = p1 as ShareEvent
            val huuid = shareEvent.contentId
            // Only a share of the content this fragment shows turns on the success banner; shares
            // of other content skip straight to the review check and the delayed hide.
            if (fragment.result.contentId.equals(huuid)) {
                (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).visibility = View.VISIBLE
                (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).setBackgroundColor(fragment.requireContext().getColor(
                    R.color.warning1))
                // The message depends on the content type: album, then blog, and any other type
                // falls back to the page text.
                if (shareEvent.contentType == ContentType.ALBUM) {
                    (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).text = fragment.getString(R.string.share_album_success)
                } else if (shareEvent.contentType == ContentType.BLOG) {
                    (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).text = fragment.getString(R.string.share_blog_success)
                } else {
                    (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).text = fragment.getString(R.string.share_page_success)
                }
            }
            // This check runs whether or not the shared content matched this fragment.
            if (AppUtils.shouldRequestReview()) {
                fragment.rateExperienceManager.showRateExperienceDialog(fragment.activity)
            }
            // Hides the share confirmation again after a short delay
            Handler().postDelayed({ (fragment.findCachedViewById(R.id.tv_sub_title) as TextView?)?.visibility = View.GONE }, 2500L)
        }
        4->{
            // Opens the full-screen image viewer with the URL and a "cover" type, using the
            // fragment's activity as the context.
            val imageUrl = p1 as String?
            val intent = Intent(fragment.activity, ProfileImageFullScreenActivity::class.java)
            intent.putExtra("imageUrl", imageUrl)
            intent.putExtra("type", "cover")
            fragment.startActivity(intent)
        }
        5->{
            val alertEvent = p1 as AlertEvent
            // Events can arrive after the fragment is detached, so views are touched only while it
            // is added.
            if (!fragment.isAdded) return
            // The flags are checked in order: dismissed hides the snackbar text, while cancelled
            // and completed both reload with loadContent(true); an event with none of these flags
            // does nothing.
            if (alertEvent.isDismissed) {
                (fragment.findCachedViewById(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
            } else if (alertEvent.isCancelled) {
                fragment.loadContent(true)
            } else if (alertEvent.isCompleted) {
                fragment.loadContent(true)
            }
        }
        6->{
            val alertEvent = p1 as AlertEvent
            if (!fragment.isAdded) return
            // Only a cancelled alert brings up the survey alert in the bottom bar.
            if (alertEvent.isCancelled) {
                val surveyAlert: View = fragment.binding.viewBottomBar.surveyAlertInDetails
                SurveyAlertPresenter(surveyAlert, fragment).show()
            }
        }
        7->{
            val updateEvent = p1 as AlbumUpdateEvent
            try {
                // The item is replaced only when the stored item at that index has a non-null
                // createdAt equal to the event's. An index that now points at a different item is
                // therefore left alone.
                if (fragment.viewModel.mediaItems[updateEvent.index].createdAt != null) {
                    if (fragment.viewModel.mediaItems[updateEvent.index].createdAt.contentEquals(updateEvent.detail!!.createdAt)) {
                        fragment.viewModel.mediaItems[updateEvent.index] = updateEvent.detail!!
                        // The view model list and the adapter list are both updated at the same
                        // index, and then only that row is redrawn.
                        val albumAdapter = fragment.albumAdapter
                        if (albumAdapter != null) {
                            albumAdapter.showCaptions = updateEvent.selected
                        }
                        if (albumAdapter != null) {
                            albumAdapter.albumMediaList[updateEvent.index] = updateEvent.detail!!
                            albumAdapter.notifyItemChanged(updateEvent.index)
                        }
                    }
                }
            } catch (e: Exception) {
                // An index outside the list or a missing detail throws inside the try; the
                // exception is logged and swallowed, so the lists are left as they were.
                Logger.log(e)
                e.printStackTrace()
            }
        }
        8-> {
            val commentEvent = p1 as CommentCountEvent
            if (fragment.isAdded) {
                val huuid = commentEvent.contentId
                // The new count comes from the displayed commentCount text. For example, "4"
                // becomes 3 on a delete and 5 otherwise. That text has to parse as a plain
                // integer.
                if (huuid != null && huuid.contentEquals(fragment.result.contentId)) if (commentEvent.isDeleted) {
                    fragment.updateCommentCount((fragment.findCachedViewById(R.id.commentCount) as com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular).text.toString().toInt() - 1)
                } else {
                    fragment.updateCommentCount((fragment.findCachedViewById(R.id.commentCount) as com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular).text.toString()
                        .toInt() + 1)
                }
            }
        }
        9-> {
            val favouriteEvent = p1 as FavouriteEvent
            if (fragment.isAdded) {
                // The state is stored both in the view tag ("enabled" or "disabled") and in its
                // background. setBackgroundResource(0) clears the old drawable before the new one
                // is set.
                if (favouriteEvent.contentId.equals(fragment.result.contentId)) if (favouriteEvent.isFavourite) {
                    (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).setTag("enabled")
                    (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView)
                        .setBackgroundResource(0)
                    (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView)
                        .setBackgroundResource(R.drawable.favouritesselected_detail)
                } else {
                    (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).setTag("disabled")
                    (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView)
                        .setBackgroundResource(0)
                    // The unselected drawable is tinted with the fragment context before it is
                    // applied.
                    AppUtils.tintBlackDrawable(R.drawable.favourites_detail, fragment.context)
                    (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView)
                        .setBackgroundResource(R.drawable.favourites_detail)
                }
            }
        }
        10->{
            val likeUnlikeEvent = p1 as LikeUnlikeEvent
            if (fragment.isAdded) {
                if (likeUnlikeEvent.contentId.equals(fragment.result.contentId)) {
                    // The like state is applied only while the fragment is added but not visible.
                    if (!fragment.isVisible) {
                        fragment.updateLikeState(likeUnlikeEvent)
                    }
                }
            }
        }
        11->{
            // The value itself is unused; the cast only checks its type.
            p1 as Boolean?
            if (fragment.viewLifecycleOwner.lifecycle.currentState === Lifecycle.State.RESUMED && fragment.awarenessViewModel.errorState.value == true) {
                if (fragment.viewModel.mustReadBadgeVisibility.value == 0) {
                    fragment.awarenessViewModel.updateLoadingState()
                }
            }
        }
        12-> {
            // The emitted number is ignored; any emission triggers a refresh.
            p1 as Int?
            fragment.viewModel.refresh()
        }
        else-> {
            // Every kind outside 0 to 12 ends up here, with the same RESUMED guard as kind 11.
            p1 as Boolean?
            if (fragment.viewLifecycleOwner.lifecycle.currentState === Lifecycle.State.RESUMED) {
                // Both conditions must hold: content ready is exactly true and the badge value is
                // 0. A null LiveData value counts as not ready.
                if ((fragment.viewModel.isContentReady.value == true) && (fragment.viewModel.mustReadBadgeVisibility.value
                                == 0)
                ) {
                    fragment.awarenessViewModel.updateLoadingState()
                    // The awareness-check-show event is tracked only when awareness is selected,
                    // after the loading state has been updated.
                    if (fragment.awarenessViewModel.isSelected) {
                        fragment.awarenessViewModel.trackAwarenessEvent(AnalyticsEvent.awarenessCheckShow, true)
                    }
                }
            }
        }
        }
    }


}
