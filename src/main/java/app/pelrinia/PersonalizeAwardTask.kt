package app.pelrinia

import app.recognition4.ResponseCollector
import com.oblalin.aurora.commons.model.recognition_hub.PersonalizeAwardRequest

/**
 * Sends the personalization request for the selected delegate's parent and collects the response.
 */
suspend fun PersonalizeAwardTask(
    viewModel: RecognitionViewModel,
    it: PersonalizeAwardRequest,
    isReward: String,
    flags: Boolean
) {
    // A null parent id is passed on when no delegate is selected; the collector receives isReward,
    // flags and 8.
    viewModel.repository.personalize(viewModel.selectedDelegate?.parentId, it).collect(ResponseCollector(viewModel, isReward, flags, 8))
}

/** The same request as a block to launch ([completion] is unused). */
fun PersonalizeAwardTask(
    viewModel: RecognitionViewModel,
    it: PersonalizeAwardRequest,
    isReward: String,
    flags: Boolean,
    completion: Any?
): suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    val request = it
    return { PersonalizeAwardTask(viewModel, request, isReward, flags) }
}
