package awards

import api.Fail
import api.Success
import kotlinx.coroutines.CoroutineScope
import recognition.RecognitionViewModel

/**
 * Loads the award of a recognition post for its reply screen (kind 0): awardsLoading is set while
 * it runs, the award found among the awards goes to awardSelection, a failure to awardsError.
 */
class FeedAwardLoader(
    private val presenter: RecognitionViewModel,
    private val awardId: String?,
    private val kind: Int,
    private val extra: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.awardsLoading.postValue(true)
        when (val result = presenter.repository.getAwards()) {
            is Success -> result.data
                ?.firstOrNull { it.id == awardId || it.awardId == awardId }
                ?.let { presenter.awardSelection.postValue(it) }
            is Fail -> presenter.awardsError.postValue(result.throwable)
        }
        presenter.awardsLoading.postValue(false)
    }
}
