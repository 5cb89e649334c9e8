/*
 * Turns flow emissions into sentiment UI updates and analytics for a PageDetailFragment, with kind
 * choosing how each value is read. Kind 0, which RatingCollectorJob uses for contentFlow, expects
 * a nullable SentimentFeedback. It dismisses the progress dialog, shows the chosen option in bold
 * with its date text, sets view-model flags, optionally shows final results and logs a response
 * event, then closes the sentiment dialog. Any other kind, used by ResponseCollectorJob for
 * refreshFlow, expects a Boolean and logs a sentiment-shown event when it is true. The fragment's
 * selectedPosition is written here, so later reads of it see the last rating received.
 */
package app.pagedetail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import sentiment.SentimentFeedback
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class FeedbackCollector(val fragment: PageDetailFragment, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val v = value as SentimentFeedback?
                fragment.progressDialog?.dismiss()
                // A null error passes this check, while any error text containing "error" skips
                // all the UI updates.
                if (v != null && v.error?.contains("error") != true) {
                    val rating = v.rating
                    val message = v.ratedAtConverted
                    val chose = if (rating != null) {
                        // Ratings are 1-based while the array is 0-based, so rating 3 sets
                        // selectedPosition to 2 and picks the third sentiment option.
                        fragment.selectedPosition = rating - 1
                        fragment.resources
                            .getStringArray(R.array.sentiment_options)[fragment.selectedPosition]
                    } else {
                        null
                    }
                    val fullMessage =
                        fragment.getString(
                            R.string.sentiment_result_chose_feedback_message,
                            chose,
                            message
                        )
                    val spannable = SpannableString(fullMessage)
                    if (chose != null) {
                        // Bolds the first occurrence of the chosen text in the formatted message;
                        // EXCLUSIVE_INCLUSIVE also extends the bold to text later inserted at its
                        // end.
                        val start = fullMessage.indexOf(chose)
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            start + chose.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                    val tv: CustomTextView_Regular =
                        fragment.requireView().findViewById(R.id.yourResponseWithDateTextview)
                    tv.text = spannable
                    fragment.viewModel.unusedMediaFlag.m(View.GONE)
                    fragment.viewModel.unusedCountFlag.m(View.VISIBLE)
                    if (v.showFinalResults == true) {
                        // With ratings present, the final results are shown and mustReadTitle gets
                        // true; otherwise it gets false and the thanks layout gets 10 px of bottom
                        // padding.
                        if (v.ratings != null) {
                            val text =
                                fragment.resources
                                    .getStringArray(R.array.sentiment_options)[fragment.selectedPosition]
                            fragment.showSentimentResults(text, v)
                            fragment.viewModel.mustReadTitle.m(true)
                        } else {
                            fragment.viewModel.mustReadTitle.m(false)
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.sentimentParentThanksFeedback)
                                .setPadding(0, 0, 0, 10)
                        }
                        val bundle = Bundle()
                        val contentId = fragment.requireArguments().getString("contentId")
                        bundle.putString("content_id", contentId)
                        bundle.putString("content_type", fragment.contentType.lowercase(Locale.ROOT))
                        // Gives "yes" only for non-blank feedback, so a blank string counts as
                        // "no".
                        val hasFeedback =
                            if (v.feedback != null && v.feedback?.isNotBlank() == true) "yes" else "no"
                        bundle.putString("sentiment_feedback", hasFeedback)
                        bundle.putString(
                            "sentiment_response",
                            fragment.resources.getStringArray(R.array.sentiment_options)[fragment.selectedPosition]
                        )
                        fragment.trackSentimentResponse(bundle)
                    }
                    // Closes the sentiment dialog only when sentimentLiveData already holds a
                    // value.
                    if (fragment.sentimentLiveData.value != null) {
                        val dialog = fragment.sentimentDialog
                        dialog?.dismiss()
                    }
                }
            }
            else -> {
                // A false value does nothing; only true logs the shown event.
                val b = value as Boolean
                if (b) {
                    val bundle = Bundle()
                    val contentId = fragment.requireArguments().getString("contentId")
                    bundle.putString("content_id", contentId)
                    bundle.putString("content_type", fragment.contentType.lowercase(Locale.ROOT))
                    fragment.trackSentimentShown(bundle)
                }
            }
        }
    }
}
