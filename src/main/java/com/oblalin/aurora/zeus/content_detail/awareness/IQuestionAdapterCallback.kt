package com.oblalin.aurora.zeus.content_detail.awareness

import android.widget.LinearLayout

/** Told by the awareness-check question list once a question's layout has been measured. */
interface IQuestionAdapterCallback {
    fun onQuestionLayoutReady(questionLayout: LinearLayout, isEnabled: Boolean)
}
