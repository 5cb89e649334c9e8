package com.oblalin.aurora.sfcore.contentdetail.util

import android.view.View
import androidx.lifecycle.ViewModelInitializerLambda
import androidx.lifecycle.h0_2
import app.devicetoken.DialogHelper
import app.media.AwarenessViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.oblalin.aurora.sfcore.utils.BaseFragment
import sentiment.SentimentFeedback

/** Base of the type-1 content detail screens (page, event): awareness check and shared dialogs. */
open class BaseContentFragment : BaseFragment() {

    /** Awareness check of the shown content, keyed "awareness_check_view_model". */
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

    fun getViewModelInstance(): AwarenessViewModel = awarenessViewModel

    companion object {
        @JvmField
        var initFlag = 0
    }
}
