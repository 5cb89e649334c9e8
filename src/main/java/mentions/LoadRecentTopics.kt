/*
 * Reads up to 10 cached topics on the IO dispatcher, rebuilds mentionResults from them as name,
 * url, image and type entries, and publishes that list through errorEvent.
 */
package mentions

import database.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mentionmodel.MentionItem

class LoadRecentTopics(
    val viewModel: MentionsViewModel,
) {
    suspend fun run() {
        val allTopics = withContext(Dispatchers.IO) {
            DatabaseManager.instance.database.mentionsDao().getAllTopics(10)
        }
        // Cleared after the read, so an empty result publishes an empty list.
        viewModel.mentionResults.clear()
        if (allTopics.size > 0) {
            for (topics in allTopics) {
                val item = MentionItem()
                item.img = topics.img
                item.listType = topics.type
                item.name = topics.name
                item.url = topics.url
                item.sfUserId = topics.userId
                viewModel.mentionResults.add(item)
            }
        }
        viewModel.errorEvent.value = viewModel.mentionResults
    }
}
