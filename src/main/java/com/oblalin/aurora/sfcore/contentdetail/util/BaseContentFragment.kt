package com.oblalin.aurora.sfcore.contentdetail.util

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import analytics.AnalyticsManager
import app.config2.AppPreferences
import com.oblalin.aurora.commons.model.sentiment.SentimentOptions
import sentiment.SentimentPanel
import androidx.lifecycle.ViewModelInitializerLambda
import androidx.lifecycle.h0_2
import app.devicetoken.DialogHelper
import app.media.AwarenessViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.oblalin.aurora.sfcore.utils.BaseFragment
import sentiment.SentimentFeedback

/** Base of the type-1 content detail screens (page, event): awareness check and shared dialogs. */
open class BaseContentFragment : BaseFragment() {

    /**
     * True when the attachment option may start at once: outside a permission-asking host. In one,
     * the host asks for what the option needs and starts it through the callback.
     */
    fun checkAttachmentPermission(requestCode: Int, callback: com.oblalin.aurora.commons.callback.IAttachmentDialogCallback): Boolean {
        val host = activity as? com.oblalin.aurora.commons.activity.BasePermissionActivity ?: return true
        host.checkForPermission(requestCode, callback)
        return false
    }


    /** Awareness check of the shown content, keyed "awareness_check_view_model". */
    /** The awareness check of the content, as its refresh names it. */
    val detailViewModel: AwarenessViewModel get() = awarenessViewModel

    val awarenessViewModel: AwarenessViewModel by lazy {
        ViewModelInitializerLambda(this, 18).invoke() as AwarenessViewModel
    }

    val dialogHelper = DialogHelper()

    /** Layout of the content body, hidden when the content can't be shown. */
    var contentLayout: View? = null

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var bottomSheetContainer: View? = null

    /** Rating the reader picked in the sentiment check, sent with the feedback text. */
    var sentimentRating: Int? = null

    /** Sentiment feedback to send; the screen observes it and posts it. */
    val sentimentLiveData = h0_2<SentimentFeedback>()

    private val sentimentPanel = SentimentPanel(this, 3, 0, 6) { sentimentRating = it }

    /** Index of the chosen sentiment answer in sentiment_options. */
    var selectedPosition: Int
        get() = sentimentPanel.selectedPosition
        set(value) {
            sentimentPanel.selectedPosition = value
        }

    /** The feedback sheet of the chosen answer, while it is open. */
    val sentimentDialog
        get() = sentimentPanel.sentimentDialog

    /** The header, body and header action of the screen, styled alike by [setupHeader]. */
    var headerView: View? = null
    var bodyView: View? = null
    var optionsButton: View? = null

    fun showSentimentOptions(option: SentimentOptions) = sentimentPanel.showOptions(option)

    fun showSentimentResults(chosen: String, feedback: SentimentFeedback) =
        sentimentPanel.showResults(chosen, feedback.ratings, feedback.totalRatings)

    fun trackSentimentResponse(params: Bundle) = AnalyticsManager.getInstance().logEvent("sentiment_response", params)

    fun trackSentimentShown(params: Bundle) = AnalyticsManager.getInstance().logEvent("sentiment_shown", params)

    /** Brand colour on the header action; the body scrolls with the page. */
    fun setupHeader() {
        (optionsButton as? ImageView)?.setColorFilter(AppPreferences.getBrandColor())
        bodyView?.isNestedScrollingEnabled = false
    }

    fun getViewModelInstance(): AwarenessViewModel = awarenessViewModel

    companion object {
        @JvmField
        var initFlag = 0
    }
}
