/*
 * Stores a recent mention on the IO dispatcher, first deleting any cached entry that matches it so
 * that the insert does not add a second copy.
 */
package mentions

import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import database.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mentionmodel.MentionItem

class SaveRecentMention(
    val item: MentionItem,
    val mention: RecentMentions,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // Site mentions are matched by id, and all others by userId.
            if (item.listType == "sites") {
                DatabaseManager.instance.database.mentionsDao().deleteCachedMentionSite(mention.id)
            } else {
                DatabaseManager.instance.database.mentionsDao().deleteCachedMention(mention.userId)
            }
            DatabaseManager.instance.database.mentionsDao().insertRecentMentions(mention)
        }
    }
}
