package recognition

import app.repository.BaseApiRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the awards that [peopleId] received into the view model's recognitionData, for the
 * profile's recognition block. A failed load leaves the block as it was.
 */
class RecognitionDataLoader(private val viewModel: RecognitionViewModel, private val peopleId: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = BaseApiRepository().restService().getPeopleAwards(peopleId)
            val awards = response.body()?.result?.results
            if (response.isSuccessful && awards != null) viewModel.recognitionData.postValue(awards)
        } catch (e: Exception) {
            app.core2.ErrorLogger.logException(e)
        }
    }
}
