/*
 * Runs in a CoroutineScope that it never uses. It builds RecognitionIdsFlow for peopleId with the
 * dorlaZa options and passes it with a RepositoryErrorHandler of code 4 to d_2. Each result goes
 * to ResponseCollector together with bundle and follow.
 */
package app.recognition4

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import app.di.factories.RecognitionIdsFlow
import com.oblalin.aurora.commons.model.Resource
import app.di.factories.RepositoryErrorHandler

class SaveDorlaZaLambda(private val viewModel: AwardsViewModel, private val peopleId: String,
                       private val dorlaZa: HashMap<*, *>, private val bundle: Bundle, private val follow: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.recognitionRepo
        @Suppress("UNCHECKED_CAST")
        val options = dorlaZa as HashMap<String, String?>
        d_2(i_2<Resource<*>> { RecognitionIdsFlow(repo, peopleId, options).collect(this) }, RepositoryErrorHandler(repo, null, 4))
            .collect(ResponseCollector(viewModel, bundle, follow, 0)
        )
    }
}
