/*
 * Rebuilds the view model's mentionResults from up to 10 cached mention rows read on the IO
 * dispatcher, then publishes that list through navigationEvent; the recent-mentions preference
 * decides which of two DAO queries supplies the rows.
 */
package mentions

import app.config2.AppPreferences
import database.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.ImageFile as MentionImageFile
import mentionmodel.MentionItem

class LoadRecentMentions(
    val viewModel: MentionsViewModel,
) {
    suspend fun run() {
        // Cleared before the read, so an empty query still publishes an empty list instead of
        // stale entries.
        viewModel.mentionResults.clear()
        val recentMentions = withContext(Dispatchers.IO) {
            if (!AppPreferences.isRecentMentionsSelected()) {
                DatabaseManager.instance.database.mentionsDao()
                    .getAllMentionsSuggestions(10)
            } else {
                DatabaseManager.instance.database.mentionsDao()
                    .getAllMentions(10)
            }
        }
        if (recentMentions.isNotEmpty()) {
            for (mentions in recentMentions) {
                val item = MentionItem()
                item.img = mentions.img
                // Only site rows get an image file, and it carries the row's id.
                if (mentions.type == "sites") {
                    val imgFile = MentionImageFile()
                    imgFile.id = mentions.id
                    item.imgFile = imgFile
                }
                val privateInt = mentions.isPrivateSite
                // The stored flag is an integer; only 1 counts as private, so 0 or any other value
                // gives false.
                item.isPrivate = privateInt == 1
                item.listType = mentions.type
                item.name = mentions.name
                item.url = mentions.url
                item.sfUserId = mentions.userId
                item.peopleId = mentions.userId
                item.id = mentions.id
                viewModel.mentionResults.add(item)
            }
        }
        viewModel.navigationEvent.value = viewModel.mentionResults
    }
}
