/*
 * Applies a participation answer to the view model. Success copies the participated flag and
 * creation time, and an error publishes its throwable with submitStatus 3. Every path then marks
 * the question answered and republishes isSubmitting.
 */
package app.media

import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessParticipationResponse

fun applyParticipationResult(result: ApiResult, viewModel: AwarenessViewModel, trackParticipation: Boolean) {
    when (result) {
        is AppInstalledEvent -> {
            val response = result.data as AwarenessParticipationResponse?
            if (response != null) {
                var participated = response.participated
                // A null participated value counts as not participating.
                viewModel.isSubmitting = participated ?: false
                viewModel.progressState.value = response.createdAt
                if (trackParticipation) {
                    viewModel.submitStatus.value = 2
                }
            } else {
                viewModel.isSubmitting = false
            }
        }

        is ErrorResult -> {
            viewModel.errorEvent.value = result.throwable
            viewModel.submitStatus.value = 3
        }
    }
    // Reached for every result type, so after an error questionLiveData repeats whatever
    // isSubmitting already held.
    viewModel.isAnswered = true
    viewModel.answerState.value = true
    viewModel.questionLiveData.value = viewModel.isSubmitting
}
