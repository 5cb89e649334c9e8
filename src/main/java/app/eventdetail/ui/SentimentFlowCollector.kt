/*
 * Renders sentiment feedback from a flow onto the event detail fragment, with `caseIndex` choosing
 * the mode. Index 0 dismisses the dialog and writes the chosen option and rating date, with the
 * option in bold. It resets two view-model flags, and when final results are requested it shows
 * them, sets `mustReadTitle` and logs an analytics bundle. Other indexes log a "shown" event for a
 * true value. The fragment's `selectedPosition` is shared state: the rating sets it, and the later
 * lookups read it.
 */
package app.eventdetail.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import kotlinx.coroutines.flow.FlowCollector
import sentiment.SentimentFeedback

class SentimentFlowCollector(private val eventFragment: EventDetailFragment, private val caseIndex: Int) : FlowCollector<Any?> {
  override suspend fun emit(p: Any?) {
  when (caseIndex) {
    0 -> {
      val fragment = eventFragment
      val value = p as SentimentFeedback?
      fragment.sentimentDialog?.dismiss()
                // A null value, or an error string containing "error", skips all rendering, apart
                // from the dismiss just above.
                if (value != null && value.error?.contains("error") != true) {
                val rating = value.rating
                val ratedAt = value.ratedAtConverted
                val option = if (rating != null) {
                    // Ratings are 1-based, so a rating of 3 selects index 2 of
                    // `sentiment_options`. A null rating keeps the earlier `selectedPosition`,
                    // which the later lookups still use.
                    fragment.selectedPosition = rating - 1
                    fragment.resources.getStringArray(R.array.sentiment_options)[fragment.selectedPosition]
                } else null
                val response = fragment.getString(R.string.sentiment_result_chose_feedback_message, option, ratedAt)
                val spannable = SpannableString(response)
                if (option != null) {
                    // `indexOf` finds the first occurrence of the option text, and the bold span
                    // covers exactly its length.
                    val start = response.indexOf(option)
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + option.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                fragment.requireView().findViewById<CustomTextView_Regular>(R.id.yourResponseWithDateTextview).text = spannable
                fragment.viewModel.unusedMediaFlag.value = View.GONE
                fragment.viewModel.unusedCountFlag.value = 0
                if (value.showFinalResults == true) {
                    if (value.ratings != null) {
                        val sentimentResponse = fragment.resources.getStringArray(R.array.sentiment_options)[fragment.selectedPosition]
                        fragment.showSentimentResults(sentimentResponse, value)
                        // `observeMustReadTitle` sends this value to `EventDetailCallback` case 4,
                        // which also pads the thanks layout when the value is false.
                        fragment.viewModel.mustReadTitle.value = true
                    } else {
                        fragment.viewModel.mustReadTitle.value = false
                        fragment.requireView().findViewById<LinearLayout>(R.id.sentimentParentThanksFeedback).setPadding(0, 0, 0, 10)
                    }
                    val params = Bundle().apply {
                        putString("content_id", fragment.requireArguments().getString("contentId"))
                        putString("content_type", fragment.contentType.lowercase())
                        // "yes" is logged only when the feedback has non-blank text.
                        putString("sentiment_feedback", if (value.feedback.isNullOrBlank()) "no" else "yes")
                        putString("sentiment_response", fragment.resources.getStringArray(R.array.sentiment_options)[fragment.selectedPosition])
                    }
                    fragment.trackSentimentResponse(params)
                }
                // The dialog is dismissed again when `sentimentLiveData` already holds a value.
                if (fragment.sentimentLiveData.value != null) fragment.sentimentDialog?.dismiss()
                }
    }
    else -> {
      val fragment = eventFragment
      // This branch needs a non-null `Boolean`; only `true` logs the shown event.
      if (p as Boolean) {
                    val params = Bundle().apply {
                        putString("content_id", fragment.requireArguments().getString("contentId"))
                        putString("content_type", fragment.contentType.lowercase())
                    }
                    fragment.trackSentimentShown(params)
                }
    }
  }
  }
}
