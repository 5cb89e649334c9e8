/*
 * Fetches one page of nominees for an instance and feeds every emission to a NominationsCollector,
 * with allowRefresh becoming its clearBeforeAdd.
 */
package app.pelrinia

import kotlinx.coroutines.CoroutineScope

class LoadNominationPageAction(
    private val viewModel: RecognitionViewModel,
    private val nominationInstanceId: String,
    private val allowRefresh: Boolean,
) {

    suspend fun load(nominationPage: CoroutineScope) {
        // searchText acts as the page cursor, because NominationsCollector writes the next page
        // token into it.
        viewModel.repository.getNominees(
            nominationInstanceId = nominationInstanceId,
            pageNo = viewModel.searchText
        )
            .collect(
                NominationsCollector(
                    viewModel,
                    nominationPage,
                    allowRefresh,
                )
            )
    }
}
