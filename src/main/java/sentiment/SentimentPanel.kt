package sentiment

import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import app.ui.listeners2.MultiTextWatcher
import app.view.CancelListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.commons.model.sentiment.SentimentOptions
import com.simpplr.cb.envestnet.R

/**
 * The sentiment question of a content detail screen (both app types): the sheet where a chosen
 * answer gets its optional feedback, and the share of each answer once results are shown.
 * [watcherType] and [cancelKind] select the base fragment's branch in MultiTextWatcher and
 * CancelListener.
 */
class SentimentPanel(private val fragment: Fragment, private val watcherType: Int, private val cancelKind: Int) {

    /** Index of the chosen answer in sentiment_options. */
    var selectedPosition = 0

    /** The answer to send (rating 1..5 and feedback); the screen posts it to its view model. */
    val submitRequest = h0_2<SentimentCheck>()

    var sentimentDialog: BottomSheetDialog? = null

    fun showOptions(option: SentimentOptions) {
        val context = fragment.context ?: return
        selectedPosition = option.position
        val dialog = BottomSheetDialog(context)
        val sheet = fragment.layoutInflater.inflate(R.layout.sentiment_leave_feedback_bottomsheet, null)
        sheet.findViewById<TextView>(R.id.sentimentChosenOption).text = option.text
        val note = sheet.findViewById<EditText>(R.id.sentimentFeedbackInput)
        val submit = sheet.findViewById<Button>(R.id.sentimentSubmitButton)
        note.addTextChangedListener(MultiTextWatcher(watcherType, submit, fragment))
        submit.setOnClickListener {
            val feedback = note.text.toString().trim()
            submitRequest.value = SentimentCheck(
                rating = option.position + 1,
                feedback = if (feedback.isEmpty()) null else feedback
            )
        }
        dialog.setOnCancelListener(CancelListener(cancelKind))
        dialog.setContentView(sheet)
        sentimentDialog = dialog
        dialog.show()
    }

    /**
     * Lists each answer with its share of [check]'s ratings in the screen's results layout, the
     * [chosen] one in bold, in place of the answer list.
     */
    fun showResults(chosen: String, check: SentimentCheck) {
        val root = fragment.view ?: return
        val results = root.findViewById<LinearLayout>(R.id.sentimentResultsLayout) ?: return
        val options = fragment.resources.getStringArray(R.array.sentiment_options)
        val ratings = check.ratings ?: emptyList()
        val total = check.totalRatings ?: ratings.sum()
        results.removeAllViews()
        options.forEachIndexed { i, label ->
            val count = ratings.getOrNull(i) ?: 0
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
