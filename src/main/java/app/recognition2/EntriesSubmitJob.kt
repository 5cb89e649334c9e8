/*
 * Submits a detail request for each entry of entries concurrently on the IO dispatcher, then may
 * resubmit through the view model. ResourceCollector3 gets isAdding and retryEntries. It adds
 * failed entries to retryEntries only when isAdding is false, and when isAdding is true it posts
 * feed items instead. The retry check therefore runs only after awaitAll has joined every task.
 */
package app.recognition2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.flow
import vk.AwardDetailFlow
import vk.AwardDetailRetryFlow

internal class EntriesSubmitJob(
    private val entries: MutableMap<Any?, Any?>,
    private val retryEntries: MutableMap<Any?, Any?>,
    private val retryCount: Int,
    private val viewModel: RecognitionViewModel,
    private val isAdding: Boolean
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val deferredTasks: MutableList<Deferred<Unit>> = ArrayList(entries.size)
        for (entry in entries.entries) {
            val i = coroutineScope.async(Dispatchers.IO) {
                // The value must be a String, or this cast throws inside the task and awaitAll
                // rethrows it.
                val peopleId = entry.value as String
                val detailFlow = flow(AwardDetailFlow(viewModel.repository, peopleId, null))
                d_2(detailFlow, AwardDetailRetryFlow(viewModel.repository, null, 3))
                    .collect(
                        ResourceCollector3(
                            viewModel,
                            isAdding,
                            retryEntries,
                            entry
                        )
                    )
            }
            deferredTasks.add(i)
        }
        deferredTasks.awaitAll()
        // Submit again while some entries failed, up to the retry limit
        if ((retryEntries.isNotEmpty() && (retryCount < 3))) {
            // With retryCount 2 and a failure, a resubmission runs with 3, and that round's own
            // check then stops.
            viewModel.submitAwardDetails(entries, retryCount + 1, false)
        }
    }
}
