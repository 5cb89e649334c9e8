package app.questions

import android.widget.LinearLayout
import com.oblalin.aurora.zeus.content_detail.awareness.IQuestionAdapterCallback

/**
 * Run on each pre-draw of a question layout: the first pass with a measured layout tells the
 * callback; [reported] keeps later passes quiet. [kind] tells the list that asked.
 */
class QuestionLayoutAction(
    private val isEnabled: Boolean,
    private val callback: IQuestionAdapterCallback,
    private val questionLayout: LinearLayout,
    private var reported: Boolean,
    val kind: Int
) : Runnable {
    override fun run() {
        if (reported || questionLayout.height == 0) return
        reported = true
        callback.onQuestionLayoutReady(questionLayout, isEnabled)
    }
}
