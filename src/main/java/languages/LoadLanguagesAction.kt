/*
 * Runs a languages request on each call and feeds every state it yields to a mode-0
 * FileLanguagesCollector.
 */
package languages

import files.ErrorHandlingFlow
import files.FetchLanguagesFlow
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

/** Loads the available languages and publishes them through [FileLanguagesCollector]. */
class LoadLanguagesAction(private val viewModel: FileViewModel) {

    suspend operator fun invoke() {
        // Both flows get the view model's repository and a null argument. The 0 given to
        // ErrorHandlingFlow matches collector mode 0, which handles states in handleResult.
        d_2(
            i_2(FetchLanguagesFlow(this.viewModel.repository, null)), ErrorHandlingFlow(
                this.viewModel.repository,
                null,
                0
            )
        ).collect(
            FileLanguagesCollector(
                this.viewModel,
                0
            )
        )
    }

}
