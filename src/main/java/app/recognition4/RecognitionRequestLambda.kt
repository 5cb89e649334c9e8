/*
 * Runs a follow action as a suspend block. It builds FollowActionFlow from the repository, the
 * request string and requestData's A field, then passes each emitted value to
 * ActionCollector.KIND_1.
 */
package app.recognition4

import app.di.factories.FollowActionFlow
import app.di.factories.RepositoryErrorHandler
import com.google.firebase.database.core.view.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class RecognitionRequestLambda(
    private val viewModel: AwardsViewModel,
    private val requestString: String,
    private val requestData: e_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast of requestData.A runs before the flow exists. A non-String value therefore
        // throws outside the catch, and a null passes through as null. Errors raised inside the
        // flow go to RepositoryErrorHandler with 5.
        viewModel.recognitionRepo
            .let { repo ->
                flow(
                    FollowActionFlow(
                        repo,
                        requestString,
                        requestData.A as String?,
                    )
                )
                    .catch(
                        RepositoryErrorHandler(repo, 5)
                    )
                    .collect(ActionCollector.KIND_1)
            }
    }

}
