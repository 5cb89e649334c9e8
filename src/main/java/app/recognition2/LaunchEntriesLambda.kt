/*
 * Loads an award for each entry in parallel on the IO dispatcher and, once all of them finish, may
 * request another round of award details.
 */
package app.recognition2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun launchEntries(
    scope: CoroutineScope,
    entries: Map<String, String>,
    selectedPeopleIds: Map<String, String>,
    depth: Int,
    viewModel: RecognitionViewModel
) {
    val jobs = entries.entries.map { entry ->
        scope.async(Dispatchers.IO) {
            viewModel.loadAward(entry, selectedPeopleIds)
        }
    }
    // If any load fails, awaitAll throws and no further round is requested.
    jobs.awaitAll()

    // Runs again while selectedPeopleIds is not empty, up to depth 3
    if (selectedPeopleIds.isNotEmpty() && depth < 3) {
        viewModel.fetchAwardDetails(entries, depth + 1)
    }
}
