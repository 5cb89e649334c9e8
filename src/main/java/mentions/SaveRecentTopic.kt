package mentions

import com.oblalin.aurora.commons.database.core.tables.RecentTopics
import database.DatabaseManager

class SaveRecentTopic(
    val topic: RecentTopics,
) {
    /**
     * Deletes any cached topic with the same name before inserting this one.
     */
    fun run() {
        DatabaseManager.instance.database.mentionsDao().deleteCachedTopic(topic.name)
        DatabaseManager.instance.database.mentionsDao().insertRecentTopics(topic)
    }
}
