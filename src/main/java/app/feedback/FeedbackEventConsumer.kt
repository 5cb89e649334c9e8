/*
 * Reacts to events from an RxJava stream on behalf of one activity, and the constructor's mode
 * decides how each event passed to accept is cast and handled. Mode 0 shows a blocking alert when
 * a feed-mode event is loading with the feed off. Mode 1 finishes the activity when asked. Mode 2
 * sends a non-empty feedback message through the help-feedback view model's repository, marks it
 * submitted and observes that flag. Any other mode reads an update event.
 */
package app.feedback

import android.app.AlertDialog
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import app.ui.AppUtils
import app.ui.DialogDismissListener
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import features.AppFeatureFlags
import io.reactivex.functions.Consumer
import java.util.LinkedHashMap
import app.help.feedback.HelpFeedbackViewModel
import app.viewmodel.RepositoryViewModelFactory
import app.events.ActivityFinishEvent
import feed.event.FeedbackEvent
import feed.event.FeedModeEvent
import feed.event.UpdateEvent
import logging.Logger

/**
 * The mode is fixed per instance, so a null event, or one of a different class than the branch
 * expects, fails the cast or the not-null assertion and throws.
 */
class FeedbackEventConsumer(private val activity: BaseActivity, val mode: Int) :
        Consumer<Any> {

    override fun accept(event: Any?) {
        when(mode) {
            0 -> {
                val feedModeEvent = event as FeedModeEvent?
                if (feedModeEvent!!.loading && !feedModeEvent.feedOn) {
                    val mCompanyLogo = AppUtils.securityEnabled
                    try {
                        // Any exception from building, showing or styling the dialog is logged and
                        // does not escape into the stream.
                        val builder = AlertDialog.Builder(activity)
                        // Without cancel, the back key cannot dismiss the dialog, so only the OK
                        // button closes it.
                        builder.setCancelable(false)
                        // getButton returns the button only after show() has run, which is why the
                        // text color is set at the end of the chain.
                        builder.setTitle(activity.resources.getString(R.string.error_feed_enabled_title))
                                .setMessage(activity.resources.getString(R.string.error_feed_enabled_message))
                                .setPositiveButton(R.string.common_ok, DialogDismissListener(3)).show().getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(activity.getColor(R.color.bluecolor))
                    } catch (exception: Exception) {
                        Logger.logError(exception)
                    }
                }
            }
            1 -> {
                val finishEvent: ActivityFinishEvent = event as ActivityFinishEvent
                if (finishEvent!!.shouldFinish) {
                    activity.finish()
                }
            }
            2 -> {
                val x: FeedbackEvent = event as FeedbackEvent
                if (AppUtils.isNonEmpty(x.message)) {
                    val updatedFeedbackMessage = x.message!!
                    val factory = RepositoryViewModelFactory("helpFeedbackRepository", 0)
                    // ViewModelProvider returns the instance already held in the activity's
                    // ViewModelStore for this class, so repeated events reuse one view model while
                    // the store lives.
                    val viewModel = ViewModelProvider(activity.viewModelStore, factory).get(
                            HelpFeedbackViewModel::class.java
                    )
                    activity.helpFeedbackViewModel = viewModel
                    val feedbackViewModel = activity.helpFeedbackViewModel
                    // Feedback is only sent when the device can reach the service
                    if (AppUtils.isOnline()) {
                        val map = LinkedHashMap<String, Any>()
                        map["feedbackMsg"] = updatedFeedbackMessage
                        map["helpTopics"] = "rating_feedback"
                        map["pageUrl"] = ""
                        map["pageTitle"] = ""
                        // This is false when the preference has never been saved.
                        map["emailProductResearch"] =
                                (AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("emailProductResearch", false)
                        feedbackViewModel.repository.sendFeedback(map)
                        // setValue must run on the main thread; the observer registered below
                        // receives the value while the activity is active.
                        feedbackViewModel.isFeedbackSubmitted.value = true
                        val viewByIdSuccess = ActivityNavigationObserver(activity, 0)
                        // Removing earlier observers first means repeated feedback events leave
                        // only one observer on this LiveData for the activity.
                        viewModel.isFeedbackSubmitted.removeObservers(activity)
                        viewModel.isFeedbackSubmitted.observe(activity, viewByIdSuccess)
                    }
                }
            }
            else -> {
                val updateEvent = event as UpdateEvent
                if (updateEvent.showDialog) {
                    val rootView = activity.window.decorView.rootView
                    if (rootView.isShown) {
                        val currentState = BaseActivity.currentState
                        val securityEnabled = AppUtils.securityEnabled
                    }
                }
            }

        }
    }
}
