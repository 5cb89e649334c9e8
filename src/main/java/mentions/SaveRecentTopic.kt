/*
 * Stores a recent topic on the IO dispatcher, deleting any cached topic with the same name first
 * so that the insert does not add a second copy.
 */
package mentions

import com.oblalin.aurora.commons.database.core.tables.RecentTopics
import database.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveRecentTopic(
    val topic: RecentTopics,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            DatabaseManager.instance.database.mentionsDao().deleteCachedTopic(topic.name)
            DatabaseManager.instance.database.mentionsDao().insertRecentTopics(topic)
        }
    }
}
