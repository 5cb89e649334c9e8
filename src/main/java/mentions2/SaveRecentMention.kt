/*
 * Saves a recent mention. It deletes the cached mention with the same id first, then inserts the
 * new row, so these two DAO calls must stay in this order.
 */
package mentions2

import mentions.MentionViewModel

import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import app.context.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase

suspend fun MentionViewModel.saveRecentMention(
	recentMention: RecentMentions
) {
	AppDatabase.getInstance(BaseApplication.instance).recentMentionsDao().deleteCachedMention((recentMention.id))
	AppDatabase.getInstance(BaseApplication.instance).recentMentionsDao().insertRecentMentions(recentMention)
}
