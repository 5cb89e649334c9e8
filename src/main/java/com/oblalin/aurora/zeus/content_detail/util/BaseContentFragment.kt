package com.oblalin.aurora.zeus.content_detail.util

import android.os.Bundle
import android.view.View
import analytics.AnalyticsManager
import android.widget.ImageView
import androidx.lifecycle.h0_2
import app.devicetoken.AppDialogs
import app.sites.flow.AwarenessCheckViewModel
import app.ui.observers.LazyFragmentViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.internal.SharedPreferencesManager
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.commons.model.sentiment.SentimentOptions
import com.oblalin.aurora.sfcore.utils.BaseFragment
import sentiment.SentimentPanel

/**
 * Base of the type-2 content detail screens (page, event): the awareness check of the shown
 * content, the sentiment question, the in-page search bar and the views both screens style alike.
 */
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


    /** Awareness check of the shown content (LazyFragmentViewModel case 9). */
    val awarenessViewModel: AwarenessCheckViewModel by lazy {
        LazyFragmentViewModel(this, 9).invoke() as AwarenessCheckViewModel
    }

    fun getContentBaseViewModel(): AwarenessCheckViewModel = awarenessViewModel
    /** The same view model as the screens' prompt state (the awareness check). */
    fun getStateViewModel(): AwarenessCheckViewModel = awarenessViewModel
    fun sharedViewModel(): AwarenessCheckViewModel = awarenessViewModel
    fun logAwarenessEvent(eventName: analytics.events.AnalyticsEvent, isAwarenessShowed: Boolean) =
        awarenessViewModel.trackEvent(eventName, isAwarenessShowed)

    val appDialogs = AppDialogs()

    /** A type-2 screen: its view models come from the type-2 component's factory. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDialogs().createApiService().inject(this)
    }

    /** Rating the reader picked in the sentiment check, sent with the feedback text. */
    var sentimentRating: Int? = null

    private val sentimentPanel = SentimentPanel(this, 8, 1, 22) { sentimentRating = it }

    /** Index of the chosen sentiment answer in sentiment_options. */
    var selectedPosition: Int
        get() = sentimentPanel.selectedPosition
        set(value) {
            sentimentPanel.selectedPosition = value
        }

    /** A sentiment answer the reader sent from the feedback sheet; the screen submits it. */
    val sentimentLiveData = h0_2<SentimentCheck>()

    val sentimentDialog
        get() = sentimentPanel.sentimentDialog

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var bottomSheetContainer: View? = null
    var bannerLayout: View? = null

    var recyclerViewStyledConatiner: View? = null
    var shareLayout: View? = null
    var headerActionView: View? = null

    var searchLayout: View? = null
    var searchResultLayout: View? = null
    var searchButton: View? = null

    fun showSentimentOptions(option: SentimentOptions) = sentimentPanel.showOptions(option)

    fun trackSentimentResponse(params: Bundle) = AnalyticsManager.getInstance().logEvent("sentiment_response", params)

    fun trackSentimentShown(params: Bundle) = AnalyticsManager.getInstance().logEvent("sentiment_shown", params)

    fun showSentimentResults(chosen: String, check: SentimentCheck) =
        sentimentPanel.showResults(chosen, check.ratings, check.totalRatings)

    /** Brand colour on the header action; the related-content list scrolls with the page. */
    fun setUpCommonViews() {
        (headerActionView as? ImageView)?.setColorFilter(SharedPreferencesManager.getBrandColor())
        recyclerViewStyledConatiner?.isNestedScrollingEnabled = false
    }

    /** The search bar and its results start hidden; the brand-coloured search icon opens them. */
    fun setUpSearch() {
        searchLayout?.visibility = View.GONE
        searchResultLayout?.visibility = View.GONE
        (searchButton as? ImageView)?.setColorFilter(SharedPreferencesManager.getBrandColor())
        searchButton?.visibility = View.VISIBLE
    }

    companion object {
        @JvmField
        var initFlag = 0
    }
}
