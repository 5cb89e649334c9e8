package viewmodel

import app.config2.AppPreferences
import app.context.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import com.oblalin.aurora.commons.database.core.tables.RecentTopics
import media.ImageFile
import mentionmodel.MentionItem
import java.util.concurrent.Executors

/**
 * The recent mentions of the type-1 composer, read and written off the main thread. kind 0 drops
 * the stored suggestions when the user picks a mention for the first time, 1 keeps a mention (the
 * RecentMentions given to execute), 2 keeps a topic (the RecentTopics given), 3 publishes the
 * recent mentions on viewModel.recentMentions and 4 the recent topics on viewModel.recentTopics.
 */
class MentionTask(private val viewModel: MentionViewModel, private val kind: Int, private val flags: Int) {

    /** Runs the task in the background with args (the row to keep for kinds 1 and 2). */
    fun execute(vararg args: Any?) {
        executor.execute { run(args.firstOrNull()) }
    }

    private fun run(arg: Any?) {
        val dao = AppDatabase.getInstance(BaseApplication.instance).mentionsDao()
        when (kind) {
            0 -> {
                // Until a recent mention is picked, the stored rows are suggestions; they start
                // over from the first pick.
                if (!AppPreferences.isRecentMentionsSelected()) {
                    dao.deleteAllMentions()
                }
            }
            1 -> {
                val mention = arg as RecentMentions
                if (mention.type == "sites") dao.deleteCachedMentionSite(mention.id) else dao.deleteCachedMention(mention.userId)
                dao.insertRecentMentions(mention)
            }
            2 -> {
                val topic = arg as RecentTopics
                dao.deleteCachedTopic(topic.name)
                dao.insertRecentTopics(topic)
            }
            3 -> {
                val items = ArrayList<MentionItem>()
                for (mention in dao.getAllMentions(LIMIT)) {
                    val item = MentionItem()
                    item.img = mention.img
                    if (mention.type == "sites") {
                        val imgFile = ImageFile()
                        imgFile.id = mention.id
                        item.imgFile = imgFile
                    }
                    item.isPrivate = mention.isPrivateSite == 1
                    item.listType = mention.type
                    item.name = mention.name
                    item.url = mention.url
                    item.sfUserId = mention.userId
                    item.peopleId = mention.userId
                    item.id = mention.id
                    items.add(item)
                }
                viewModel.recentMentions.j(items)
            }
            else -> {
                val items = ArrayList<MentionItem>()
                for (topic in dao.getAllTopics(LIMIT)) {
                    val item = MentionItem()
                    item.img = topic.img
                    item.listType = topic.type ?: "topics"
                    item.name = topic.name
                    item.url = topic.url
                    item.sfUserId = topic.userId
                    item.id = topic.id
                    items.add(item)
                }
                viewModel.recentTopics.j(items)
            }
        }
    }

    companion object {
        private const val LIMIT = 10
        private val executor = Executors.newSingleThreadExecutor()
    }
}
