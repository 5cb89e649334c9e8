package mentions2

import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import app.zeus.db.AnalyticsTracker

suspend fun HostResolver.saveRecentMention(
	recentMention: RecentMentions
) {
	// Deleting by id before inserting keeps a repeated mention from being stored twice.
	AnalyticsTracker.getInstance().getDatabase().recentMentionsDao().deleteCachedMention((recentMention.id))
	AnalyticsTracker.getInstance().getDatabase().recentMentionsDao().insertRecentMentions(recentMention)
}
