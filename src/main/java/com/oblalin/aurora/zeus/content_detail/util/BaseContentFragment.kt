package com.oblalin.aurora.zeus.content_detail.util

import android.view.View
import androidx.lifecycle.h0_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.sfcore.utils.BaseFragment

/** Base of the type-2 content detail screens (page, event): banner, bottom sheet and sentiment check. */
open class BaseContentFragment : BaseFragment() {

    /** Banner over the content (such as a must-read note), hidden when dismissed. */
    var bannerLayout: View? = null

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var bottomSheetContainer: View? = null

    /** Rating the reader picked in the sentiment check, sent with the feedback text. */
    var sentimentRating: Int? = null

    /** Sentiment feedback to send; the screen observes it and posts it. */
    val sentimentLiveData = h0_2<SentimentCheck>()

    companion object {
        @JvmField
        var initFlag = 0
    }
}
