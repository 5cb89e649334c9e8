package mentions

import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import database.DatabaseManager
import mentionmodel.MentionItem

class SaveRecentMention(
    val item: MentionItem,
    val mention: RecentMentions,
) {
    /**
     * Removes the earlier cached entry before inserting. Sites are matched by mentionId and
     * everything else by userId.
     */
    fun run() {
        if (item.listType == "sites") {
            DatabaseManager.instance.database.mentionsDao().deleteCachedMentionSite(mention.id)
        } else {
            DatabaseManager.instance.database.mentionsDao().deleteCachedMention(mention.userId)
        }
        DatabaseManager.instance.database.mentionsDao().insertRecentMentions(mention)
    }
}
