/*
 * Turns a sentiment feedback result into rating UI state. Enabled feedback with a ratedAt value
 * shows the rated view with a formatted date and star position. Enabled feedback without it shows
 * the rating prompt with a count label. Any other result hides both views.
 */
package app.media


import app.components.AppComponents
import results.ApiResult
import results.AppInstalledEvent
import sentiment.SentimentFeedback
import app.ui.AppUtils

fun applyRatingResult(result: ApiResult, viewModel: ContentDetailViewModel) {
    when (result) {
        is AppInstalledEvent -> {
            val sentimentFeedback = result.data as SentimentFeedback?
            if (sentimentFeedback != null && sentimentFeedback.enabled == true) {
                // refreshFlow is set only for enabled feedback, before the branch on whether it
                // was rated.
                viewModel.refreshFlow.value = true
                val hasRated = AppUtils.isNonEmpty(sentimentFeedback.ratedAt)
                if (hasRated) {
                    viewModel.unusedMediaFlag.value = 8 // View.GONE
                    viewModel.unusedCountFlag.value = 0 // View.VISIBLE

                    var ratedAt = sentimentFeedback.ratedAt
                    sentimentFeedback.ratedAtConverted = ratedAt?.let { AppComponents.formatDateTime(it) }
                    sentimentFeedback.showFinalResults = false

                    sentimentFeedback.weightedAverage?.let {
                        val rating = it
                        sentimentFeedback.averageResponsePosition = ContentDetailViewModel.toStarRating(sentimentFeedback)
                    }

                    // Published after the fields above are filled, so observers get the converted
                    // date and the star position.
                    viewModel.contentFlow.value = sentimentFeedback
                    // Reads isEditMode as applyPollResult left it, so the outcome depends on
                    // whether the poll result was applied first.
                    viewModel.mustReadTitle.value = viewModel.isEditMode || sentimentFeedback.ratings != null
                } else {
                    viewModel.unusedMediaFlag.value = 0 // View.VISIBLE
                    viewModel.unusedCountFlag.value = 8 // View.GONE

                    val totalRatings = sentimentFeedback.totalRatings
                    viewModel.attendingCount.value = totalRatings
                    if (totalRatings != null) {
                        // The label shows totalRatings minus 3, capped at +99. For example, 10
                        // gives "+7", 102 gives "+99" through the subtraction, and 103 or more
                        // gives "+99" through the cap.
                        if (totalRatings > 102) {
                            viewModel.capacityCount.value = "+99"
                        } else {
                            viewModel.capacityCount.value =
                                "+" + (totalRatings - 3)
                        }
                    }
                }
            } else {
                viewModel.unusedMediaFlag.value = 8 // View.GONE
                viewModel.unusedCountFlag.value = 8 // View.GONE
            }
        }

        else -> {
            viewModel.unusedMediaFlag.value = 8 // View.GONE
            viewModel.unusedCountFlag.value = 8 // View.GONE
        }
    }
}
