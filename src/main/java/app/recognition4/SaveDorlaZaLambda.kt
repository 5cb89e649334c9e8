package app.recognition4

import android.os.Bundle
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import app.di.factories.RecognitionIdsFlow
import app.di.factories.RepositoryErrorHandler

class SaveDorlaZaLambda(private val viewModel: AwardsViewModel, private val peopleId: String,
                       private val dorlaZa: HashMap<*, *>, private val bundle: Bundle, private val follow: Boolean) {
    suspend operator fun invoke() {
        val repo = viewModel.recognitionRepo
        // Results go to ResponseCollector with the bundle and follow flag. The error handler wraps
        // the same repository.
        d_2(i_2(RecognitionIdsFlow(repo, peopleId, dorlaZa, null)), RepositoryErrorHandler(repo, null, 4))
            .collect(ResponseCollector(viewModel, bundle, follow, 0)
        )
    }
}
