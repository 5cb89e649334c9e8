/*
 * Handles values emitted by the event detail fragment's flows, with kind choosing the handler.
 * Kind 0 expects a nullable SentimentCheck. It dismisses the progress dialog and, on a non-error
 * response, writes the chosen option into the result text in bold and swaps the sentiment form for
 * the result view. When final results are requested, it also shows them and sends a tracking
 * bundle. Any other kind expects a Boolean and sends a shown-tracking bundle when the value is
 * true. Both paths work directly on the fragment's views, view model and arguments.
 */
package app.eventdetail.support

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * EventDetailFlowCollector — collector for the sentimentCheckFlow / eventTrackingFlow of [EventDetailFragment].
 *
 * kind=0      → sentimentCheckFlow collector (shows the chosen rating and final results, tracks the response)
 * other kinds → eventTrackingFlow collector  (trackEventViewed when the emitted value is true)
 */
class EventDetailFlowCollector(
    val fragment: EventDetailFragment,
    val kind: Int
) :  FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null response still dismisses the dialog but skips everything else.
                val response = value as SentimentCheck?
                fragment.progressDialog.dismiss()
                // The response counts as a success unless error equals the literal "error"; a null
                // error also counts as a success.
                if (response != null && !response.error.equals("error")) {
                    var selectedText: String? = null
                    response.rating?.let {
                        // rating is 1-based and the options array is 0-based, so rating 3 selects
                        // index 2. A rating outside the array's range throws. selectedPosition is
                        // stored on the fragment and reused below for results and tracking.
                        fragment.selectedPosition = it - 1
                        selectedText = fragment.resources.getStringArray(R.array.sentiment_options)[fragment.selectedPosition]
                    }
                    // If rating is null, selectedText stays null and goes into the format as is,
                    // and no bold span is added.
                    val text = fragment.getString(R.string.sentiment_result_chose_feedback_message, selectedText, response.ratedAtConverted)
                    val spannableString = SpannableString(text)
                    selectedText?.let {
                        // The span runs from the first match to its end. For example, an option of
                        // length 4 found at index 12 bolds 12 to 16.
                        val startIndex = text.indexOf(it)
                        spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, (startIndex + it.length), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    val yourResponseWithDateTextView = fragment.getCachedView(R.id.yourResponseWithDateTextview) as CustomTextView_Regular
                    yourResponseWithDateTextView.text = spannableString
                    // The form is hidden and the result is shown even when final results are not.
                    fragment.viewModel.sentimentFormVisibility.value = View.GONE
                    fragment.viewModel.sentimentResultVisibility.value = View.VISIBLE
                    // showFinalResults is nullable, and only an explicit true enters this branch.
                    if (response.showFinalResults == true) {
                        if (response.ratings != null) {
                            // If rating was null, this reuses whatever selectedPosition the
                            // fragment already held.
                            val selectedOption = fragment.resources.getStringArray(R.array.sentiment_options)[fragment.selectedPosition]
                            fragment.showSentimentResults(selectedOption, response)
                            fragment.viewModel.sentimentResultsVisible.value = true
                        } else {
                            fragment.viewModel.sentimentResultsVisible.value = false
                            // Without ratings the results panel stays hidden, and the thanks
                            // layout gets a 10 px bottom padding.
                            var sentimentParentThanksConstraintLayout: ConstraintLayout = fragment.getCachedView(R.id.sentimentParentThanksFeedback) as ConstraintLayout
                            sentimentParentThanksConstraintLayout.setPadding(0, 0, 0, 10)
                        }
                        val bundle = Bundle()
                        bundle.putString("content_id", fragment.requireArguments().getString("contentId"))
                        bundle.putString("content_type", fragment.contentType.lowercase())
                        // Feedback is reported as "yes" only when it contains non-blank text.
                        bundle.putString("sentiment_feedback", if (!response.feedback.isNullOrBlank()) "yes" else "no")
                        bundle.putString("sentiment_response", fragment.resources.getStringArray(R.array.sentiment_options)[fragment.selectedPosition])
                        fragment.trackSentimentResponse(bundle)
                    }
                    // The sentiment dialog is closed only when the fragment's sentiment LiveData
                    // holds a value.
                    if (fragment.sentimentLiveData.value != null) {
                        fragment.sentimentDialog?.dismiss()
                    }
                }
            }
            else -> {
                // A null or non-Boolean value makes this cast throw.
                val isViewed = value as Boolean
                if (isViewed) {
                    val bundle = Bundle()
                    bundle.putString("content_id", fragment.requireArguments().getString("contentId"))
                    bundle.putString("content_type", fragment.contentType.lowercase())
                    fragment.trackSentimentShown(bundle)
                }
            }
        }
    }
}
