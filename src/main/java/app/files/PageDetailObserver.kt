/*
 * Reacts to LiveData values, Rx callbacks and bus events for the page detail screen, with a single
 * class covering many roles through its mode number. The untyped invoke casts the incoming value
 * to the type its mode expects. It then either handles the value itself or forwards it to
 * invoke(String?) or onStateChanged, both of which branch on mode again. Because the cast follows
 * the mode, an instance must only be registered where values of that mode's type arrive, or a
 * ClassCastException is thrown. Several branches check isAdded or the view lifecycle state before
 * touching the fragment's cached views.
 */
package app.files

import alerts.SurveyAlert
import app.analytics.AnalyticsLogger
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.zeus.views.SimpplrImageView
import app.content.ContentType
import feed.event.CommentCountEvent
import events.CommentUpdateEvent
import events.ConnectionEvent
import feed.event.FavouriteEvent
import feed.event.LikeUnlikeEvent
import events.ShareSuccessEvent
import app.core2.ErrorLogger
import analytics.events.AnalyticsEvent as PromptFlag
import survey.SurveyEvent
import resources.ResourceUtils

/**
 * Implementing (Any?) -> Unit lets an instance be passed wherever a one-argument function is
 * accepted, as in the Observer<Boolean> conversion in PageDetailObserveSuspend.
 */
class PageDetailObserver(private val fragment: PageDetailFragment, private val mode: Int) : (Any?) -> Unit {

    /**
     * Mode 0 marks the web view ready and runs the string as JavaScript, ignoring its result. Mode
     * 7 treats the string as an image URL and opens it full screen as a cover image.
     */
    fun invoke(it: String?) {
        when (mode) {
            0 -> {
                fragment.isWebViewReady = true
                (fragment.findCachedViewById(R.id.webView) as android.webkit.WebView).evaluateJavascript(it) { }
            }
            else -> {
                val intent = Intent(fragment.activity, ProfileImageFullScreenActivity::class.java)
                intent.putExtra("imageUrl", it)
                intent.putExtra("type", "cover")
                fragment.startActivity(intent)
            }
        }
    }

    fun onStateChanged(it: Boolean?) {
        when (mode) {
            1 -> {
                // Both prompt modes act only while the view lifecycle is RESUMED, and they cast
                // the lifecycle to LifecycleRegistry to read that state.
                if ((fragment.viewLifecycleOwner.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.RESUMED) {
                    // Mode 1 waits for the shared model to be ready. Both modes also need a
                    // pending dialog count of zero, and a null count fails the == 0 check.
                    if (fragment.sharedViewModel().isReady.value == true && fragment.viewModel.pendingDialogCount.value == 0) {
                        fragment.sharedViewModel().showNextPrompt()
                    }
                }
            }
            2 -> {
                if ((fragment.viewLifecycleOwner.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.RESUMED) {
                    // Mode 2 waits for the content to be loaded rather than for the shared model.
                    if (fragment.viewModel.isContentLoaded.value == true && fragment.viewModel.pendingDialogCount.value == 0) {
                        fragment.sharedViewModel().showNextPrompt()
                        // The awareness check flag is raised only after a prompt has been
                        // requested in this branch.
                        if (fragment.sharedViewModel().shouldShowAwarenessCheck) {
                            fragment.sharedViewModel().setFlag(PromptFlag.awarenessCheckShow, true)
                        }
                    }
                }
            }
            else -> {
                // Mode 4 reaches here. When the value is false, the thanks layout gets 10 px of
                // bottom padding. A null value throws.
                if (!it!!) {
                    val sentimentView = fragment.findCachedViewById(R.id.sentimentParentThanksFeedback) as ConstraintLayout
                    sentimentView.setPadding(0, 0, 0, 10)
                }
            }
        }
    }

    /**
     * The mode decides both the cast applied to p1 and which handling runs.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                invoke(p1 as String?)
            }
            1 -> {
                onStateChanged(p1 as Boolean?)
            }
            2 -> {
                onStateChanged(p1 as Boolean?)
            }
            3 -> {
                // Mode 3 repeats the click listener's translation error handling: it hides the top
                // progress bar, logs a false language status and shows the network error when the
                // activity is a NetworkActivity.
                val it = p1 as Throwable
                (fragment.findCachedViewById(R.id.progress_bar_top_detail) as ProgressBar).visibility = View.GONE
                AnalyticsLogger.getInstance()
                AnalyticsLogger.logLanguageStatus(false)
                if (fragment.activity is NetworkActivity) {
                    val activity = fragment.activity as NetworkActivity
                    activity.showNetworkFailError(BaseCommonFragment.getErrorMessage(it))
                }
            }
            4 -> {
                onStateChanged(p1 as Boolean?)
            }
            5 -> {
                // Mode 5 ignores the value and only asks the view model to reload.
                fragment.viewModel.reloadContent()
            }
            6 -> {
                val shareEvent = p1 as ShareSuccessEvent
                // The banner appears only for a share of this page's content. Its text is chosen
                // by whether the content type is ALBUM, BLOG or anything else.
                if (fragment.result.contentId == shareEvent.contentId) {
                    (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).visibility = View.VISIBLE
                    (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).setBackgroundColor(fragment.requireContext().getColor(R.color.warning1))
                    if (shareEvent.contentType == ContentType.ALBUM) {
                        (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).text = fragment.getString(R.string.share_album_success)
                    } else if (shareEvent.contentType == ContentType.BLOG) {
                        (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).text = fragment.getString(R.string.share_blog_success)
                    } else {
                        (fragment.findCachedViewById(R.id.tv_sub_title) as TextView).text = fragment.getString(R.string.share_page_success)
                    }
                }
                // The hide is posted whatever the content id, 2500 ms later, on the current
                // thread's looper. The safe cast makes it do nothing if the lookup no longer
                // returns a TextView.
                Handler().postDelayed({
                    (fragment.findCachedViewById(R.id.tv_sub_title) as? TextView)?.visibility = View.GONE
                }, 2500)
            }
            7 -> {
                invoke(p1 as String?)
            }
            8 -> {
                val event = p1 as SurveyEvent
                // These event handlers return early when the fragment is not attached, because the
                // views and binding they use may no longer exist.
                if (!fragment.isAdded) return
                if (event.isCancelled) {
                    SurveyAlert(fragment.binding.viewBottomBar.surveyAlertInDetails, fragment).show()
                }
            }
            9 -> {
                val connectionEvent = p1 as ConnectionEvent
                if (!fragment.isAdded) return
                // The first true flag wins. Every branch hides the snackbar text, and the
                // reconnect and disconnect branches also call e_2.r() first.
                when {
                    connectionEvent.isConnected -> {
                        (fragment.findCachedViewById(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
                    }
                    connectionEvent.isReconnected -> {
                        e_2.r()
                        (fragment.findCachedViewById(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
                    }
                    connectionEvent.isDisconnected -> {
                        e_2.r()
                        (fragment.findCachedViewById(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
                    }
                }
            }
            10 -> {
                val pageCommentResultEvent = p1 as CommentUpdateEvent
                try {
                    // A comment is replaced only when the stored comment at that position has a
                    // createdAt equal to the event's, ignoring case. For example, position 3 with
                    // matching timestamps swaps item 3 and redraws the whole list with the event's
                    // payload. A bad position, or any other exception, is logged and swallowed.
                    if (fragment.viewModel.comments[pageCommentResultEvent.position].createdAt != null) {
                        if (fragment.viewModel.comments[pageCommentResultEvent.position].createdAt.equals(pageCommentResultEvent.comment.createdAt, ignoreCase = true)) {
                            fragment.viewModel.comments.set(pageCommentResultEvent.position, pageCommentResultEvent.comment)
                            fragment.commentsAdapter?.payload = pageCommentResultEvent.payload
                            fragment.commentsAdapter?.notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                    e.printStackTrace()
                }
            }
            11 -> {
                val commentsCountEvent = p1 as CommentCountEvent
                if (fragment.isAdded) {
                    val contentId = commentsCountEvent.contentId
                    // Content ids are compared ignoring case, and a null event id is skipped.
                    if (contentId != null && contentId.equals(fragment.result.contentId, ignoreCase = true)) {
                        if (commentsCountEvent.isDeleted) {
                            // The new count is the displayed number minus or plus one, so text "5"
                            // becomes 4 on delete and 6 otherwise. The text must parse as an
                            // integer, or parseInt throws.
                            fragment.updateCommentCount(Integer.parseInt((fragment.findCachedViewById(R.id.commentCount) as com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular).text.toString()) - 1)
                        } else {
                            fragment.updateCommentCount(Integer.parseInt((fragment.findCachedViewById(R.id.commentCount) as com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular).text.toString()) + 1)
                        }
                    }
                }
            }
            12 -> {
                val event = p1 as FavouriteEvent
                if (fragment.isAdded && event.contentId == fragment.result.contentId) {
                    // The tag records the current state, and the background is cleared to 0 before
                    // the selected or unselected drawable is set.
                    if (event.isFavourite) {
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).tag = "enabled"
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).setBackgroundResource(0)
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).setBackgroundResource(R.drawable.favouritesselected_detail)
                    } else {
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).tag = "disabled"
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).setBackgroundResource(0)
                        ResourceUtils.loadDrawable(R.drawable.favourites_detail, fragment.context)
                        (fragment.findCachedViewById(R.id.favriouiteImage) as SimpplrImageView).setBackgroundResource(R.drawable.favourites_detail)
                    }
                }
            }
            else -> {
                val updateLikeEvent = p1 as LikeUnlikeEvent
                // Any mode above 12 lands here. The like state is updated only for this content,
                // and only while the fragment is added but not visible.
                if (fragment.isAdded && updateLikeEvent.contentId == fragment.result.contentId && !fragment.isVisible) {
                    fragment.updateLikeState(updateLikeEvent)
                }
            }
        }
    }
}
