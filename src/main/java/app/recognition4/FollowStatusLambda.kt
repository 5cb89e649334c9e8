/*
 * Builds a FetchPersonFlow from follow, the repo and id. It passes this with a
 * RepositoryErrorHandler of code 0 to d_2 and collects into ActionCollector.KIND_0, which ignores
 * each value. A null id does nothing.
 */
package app.recognition4

import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import app.di.factories.FetchPersonFlow
import app.di.factories.RepositoryErrorHandler

class FollowStatusLambda(private val id: String?, private val viewModel: AwardsViewModel,
                  private val follow: Boolean) {
    suspend operator fun invoke() {
        if (id != null) {
            val repo = viewModel.recognitionRepo
            d_2(i_2(FetchPersonFlow(follow, repo, id, null)), RepositoryErrorHandler(repo, null, 0))
                .collect(ActionCollector.KIND_0)
        }
    }
}
