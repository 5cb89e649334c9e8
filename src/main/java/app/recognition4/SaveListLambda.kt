/*
 * Sends data to SaveListFlow on the repo, passing it with a RepositoryErrorHandler of code 1 to
 * d_2. AwardListCollector kind 0 then applies the loading, success and error states to the view
 * model.
 */
package app.recognition4

import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import app.di.factories.RepositoryErrorHandler
import app.di.factories.SaveListFlow

class SaveListLambda(private val viewModel: AwardsViewModel, private val data: List<*>) {
    suspend operator fun invoke() {
        val repo = viewModel.recognitionRepo
        d_2(i_2(SaveListFlow(repo, data, null)), RepositoryErrorHandler(repo, null, 1))
            .collect(AwardListCollector(viewModel, 0))
    }
}
