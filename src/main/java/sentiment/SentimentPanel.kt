package sentiment

import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.listeners2.MultiTextWatcher
import app.view.CancelListener
import listeners.FeedbackObserverFunction
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.commons.model.sentiment.SentimentOptions
import com.simpplr.cb.envestnet.R

/**
 * The sentiment question of a content detail screen (both app types): the sheet where a chosen
 * answer gets its optional feedback, and the share of each answer once results are shown.
 * [watcherType], [cancelKind] and [sendKind] select the base fragment's branch in
 * MultiTextWatcher, CancelListener and FeedbackObserverFunction.
 */
class SentimentPanel(
    private val fragment: Fragment,
    private val watcherType: Int,
    private val cancelKind: Int,
    private val sendKind: Int,
    private val onRating: (Int) -> Unit
) {

    /** Index of the chosen answer in sentiment_options. */
    var selectedPosition = 0

    var sentimentDialog: BottomSheetDialog? = null

    /**
     * Opens the feedback sheet of the chosen answer: its rating (1..5) goes to the screen through
     * [onRating], and the send button (FeedbackObserverFunction [sendKind]) posts it with the text.
     */
    fun showOptions(option: SentimentOptions) {
        val context = fragment.context ?: return
        selectedPosition = option.position
        onRating(option.position + 1)
        val dialog = BottomSheetDialog(context)
        val sheet = fragment.layoutInflater.inflate(R.layout.sentiment_leave_feedback_bottomsheet, null)
        sheet.findViewById<TextView>(R.id.sentimentChosenOption).text = option.text
        val note = sheet.findViewById<EditText>(R.id.sentimentFeedbackInput)
        val submit = sheet.findViewById<Button>(R.id.sentimentSubmitButton)
        note.addTextChangedListener(MultiTextWatcher(watcherType, submit, fragment))
        submit.setOnClickListener(FeedbackObserverFunction(sendKind, note, fragment, fragment.requireActivity()))
        dialog.setOnCancelListener(CancelListener(cancelKind))
        dialog.setContentView(sheet)
        sentimentDialog = dialog
        dialog.show()
    }

    /**
     * Lists each answer with its share of the [ratings] (counts per answer, [totalRatings] in all)
     * in the screen's results layout, the [chosen] one in bold, in place of the answer list.
     */
    fun showResults(chosen: String, ratings: List<Int>?, totalRatings: Int?) {
        val root = fragment.view ?: return
        val results = root.findViewById<LinearLayout>(R.id.sentimentResultsLayout) ?: return
        val options = fragment.resources.getStringArray(R.array.sentiment_options)
        val counts = ratings ?: emptyList()
        val total = totalRatings ?: counts.sum()
        results.removeAllViews()
        options.forEachIndexed { i, label ->
            val count = counts.getOrNull(i) ?: 0
            val row = TextView(results.context)
            row.text = fragment.getString(R.string.sentiment_result_row, label, if (total > 0) count * 100 / total else 0)
            if (label == chosen) row.setTypeface(row.typeface, Typeface.BOLD)
            results.addView(row)
        }
        results.visibility = View.VISIBLE
        root.findViewById<View>(R.id.optionsRecycerView)?.visibility = View.GONE
        root.findViewById<View>(R.id.viewResultsButton)?.visibility = View.GONE
    }
}
