/*
 * Fetches details for every entry of retryEntries at once and, after all fetches end, may start
 * another round through the view model. Each entry value is read as an id for AwardFlow and
 * combined with a retry flow through d_2. A ResourceCollector3 with isAdding false collects each
 * result and writes failed entries into entries.
 */
package app.recognition2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.flow
import vk.AwardDetailRetryFlow
import vk.AwardDetailFlow as AwardFlow

internal class EntriesFetchJob(
    private val retryEntries: MutableMap<Any?, Any?>,
    private val entries: MutableMap<Any?, Any?>,
    private val retryCount: Int,
    private val viewModel: RecognitionViewModel
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {

        val deferredTasks: MutableList<Deferred<Unit>> = ArrayList(retryEntries.size)
        for (entry in retryEntries.entries) {
            // Each fetch runs as its own coroutine on the IO dispatcher in the caller's scope, so
            // the fetches overlap rather than run in sequence.
            val i = coroutineScope.async(Dispatchers.IO) {
                val actitityId = entry.value as String
                val detailFlow = flow(AwardFlow(viewModel.repository, actitityId, null))
                d_2(detailFlow, AwardDetailRetryFlow(viewModel.repository, null, 2))
                    .collect(ResourceCollector3(viewModel, false, entries, entry))
            }
            deferredTasks.add(i)
        }
        // Waiting for every task means entries already holds all failures before the check below;
        // awaitAll rethrows if any task throws.
        deferredTasks.awaitAll()
        // Fetch again while some entries failed, up to the retry limit
        if ((entries.isNotEmpty() && (retryCount < 3))) {
            // Starting from 0, later rounds can run with 1, 2 and 3, and the round at 3 starts no
            // more.
            viewModel.updateAwardSelection(retryEntries, retryCount + 1)
        }

    }
}
