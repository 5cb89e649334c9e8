/*
 * Three suspend blocks that a PageDetailFragment runs in a coroutine scope to react to its view
 * model's sentiment state. ContentRefreshCollector collects sentimentState and lays out each
 * answer. When final ratings arrive it sets sentimentResultsVisible, which RefreshTriggerCollector
 * turns into a visible results layout. InitialLoadCollector collects eventTrackingFlow for
 * analytics.
 */
package pagedetail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import kotlinx.coroutines.CoroutineScope

/** Shows the sentiment section of the type-2 page screen once its results are to be seen. */
class RefreshTriggerCollector(private val fragment: PageDetailFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * The second argument is ignored; this builds the same collector.
     */
    constructor(fragment: PageDetailFragment, completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // observe returns at once, so invoke ends while the observer stays tied to the view
        // lifecycle; a false value leaves the layout as it is.
        fragment.viewModel.sentimentResultsVisible.observe(fragment.viewLifecycleOwner) {
            if (it) fragment.view?.findViewById<View>(R.id.sentimentResultsLayout)?.visibility = View.VISIBLE
        }
    }
}

/** Shows the reader's sentiment answer (and the final results when published), and tracks it. */
class ContentRefreshCollector(private val fragment: PageDetailFragment) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: PageDetailFragment, completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or the scope is cancelled, showing each answer in
        // turn.
        fragment.viewModel.sentimentState.collect { response -> show(response) }
    }

    private fun show(response: SentimentCheck?) {
        // The progress dialog closes even for a null or error answer, which changes nothing else.
        fragment.progressDialog.dismiss()
        if (response == null || response.error.equals("error")) return
        val options = fragment.resources.getStringArray(R.array.sentiment_options)
        var selectedText: String? = null
        // With no rating, selectedPosition keeps its earlier value and selectedText stays null.
        response.rating?.let {
            // Rating is 1-based.
            fragment.selectedPosition = it - 1
            // For example, rating 3 gives position 2, the third sentiment option.
            selectedText = options[fragment.selectedPosition]
        }
        val text = fragment.getString(R.string.sentiment_result_chose_feedback_message, selectedText, response.ratedAtConverted)
        val spannable = SpannableString(text)
        selectedText?.let {
            // Bolds the first place the chosen option's text appears in the message.
            val start = text.indexOf(it)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        fragment.view?.findViewById<TextView>(R.id.yourResponseWithDateTextview)?.text = spannable
        fragment.viewModel.sentimentFormVisibility.value = View.GONE
        fragment.viewModel.sentimentResultVisibility.value = View.VISIBLE
        // Final results and tracking happen only when showFinalResults is true; null or false
        // skips them.
        if (response.showFinalResults == true) {
            if (response.ratings != null) {
                // Ratings draw the results and raise the flag that RefreshTriggerCollector
                // watches.
                fragment.showSentimentResults(options[fragment.selectedPosition], response)
                fragment.viewModel.sentimentResultsVisible.value = true
            } else {
                fragment.viewModel.sentimentResultsVisible.value = false
                // Without ratings the results stay hidden, and the thanks block gets 10 px of
                // bottom padding.
                fragment.view?.findViewById<View>(R.id.sentimentParentThanksFeedback)?.setPadding(0, 0, 0, 10)
            }
            val bundle = Bundle()
            bundle.putString("content_id", fragment.requireArguments().getString("contentId"))
            bundle.putString("content_type", fragment.contentType.lowercase())
            // "yes" only when the reader left non-blank feedback.
            bundle.putString("sentiment_feedback", if (!response.feedback.isNullOrBlank()) "yes" else "no")
            bundle.putString("sentiment_response", options[fragment.selectedPosition])
            fragment.trackSentimentResponse(bundle)
        }
        // The sentiment dialog is dismissed only when sentimentLiveData holds a value.
        if (fragment.sentimentLiveData.value != null) fragment.sentimentDialog?.dismiss()
    }
}

/** Tracks that the sentiment check was shown, once the view model raises its flag. */
class InitialLoadCollector(private val fragment: PageDetailFragment) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: PageDetailFragment, completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // A false value is collected but tracks nothing.
        fragment.viewModel.eventTrackingFlow.collect { viewed ->
            if (viewed) {
                val bundle = Bundle()
                bundle.putString("content_id", fragment.requireArguments().getString("contentId"))
                bundle.putString("content_type", fragment.contentType.lowercase())
                fragment.trackSentimentShown(bundle)
            }
        }
    }
}
