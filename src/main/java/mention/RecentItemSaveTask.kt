package mention

import app.context.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import com.oblalin.aurora.commons.database.zeus.tables.RecentTopics
import mentionmodel.MentionItem
import java.util.concurrent.Executors

/**
 * Keeps the recently picked mentions in the local database, off the main thread. kind 1 stores a
 * person or site, 2 a topic; 3 loads the recent people and sites into the view model's
 * recentPeople, 0 does so too (before a pick, when none is stored yet), 4 loads the recent topics
 * into recentTopics.
 */
class RecentItemSaveTask(private val viewModel: MentionViewModel, private val kind: Int, private val flags: Int) {

    fun execute(vararg items: Any?) {
        executor.execute {
            val dao = AppDatabase.getInstance(BaseApplication.instance).recentMentionsDao()
            when (kind) {
                1 -> items.filterIsInstance<RecentMentions>().forEach { dao.insertRecentMention(it) }
                2 -> items.filterIsInstance<RecentTopics>().forEach { dao.insertRecentTopic(it) }
                0, 3 -> viewModel.recentPeople.j(dao.getRecentMentions(LIMIT).map { it.toItem() })
                4 -> viewModel.recentTopics.j(dao.getRecentTopics(LIMIT).map { it.toItem() })
            }
        }
    }

    private fun RecentMentions.toItem() = MentionItem().also {
        it.id = id
        it.name = name
        it.img = img
        it.url = url
        it.sfUserId = userId
        it.listType = type
        it.isPrivate = isPrivateSite == 1
    }

    private fun RecentTopics.toItem() = MentionItem().also {
        it.id = id
        it.name = name
        it.img = img
        it.url = url
        it.listType = "topics"
        it.isPrivate = false
    }

    companion object {
        const val LIMIT = 10
        private val executor = Executors.newSingleThreadExecutor()
    }
}
