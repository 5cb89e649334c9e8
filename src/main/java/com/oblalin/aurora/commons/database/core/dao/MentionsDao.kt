package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import com.oblalin.aurora.commons.database.core.tables.RecentTopics

/** The composers' recent mentions and topics (tables `RecentMentions` and `RecentTopics`). */
interface MentionsDao {
    /** The latest mentions, newest first. */
    fun getAllMentions(limit: Int): List<RecentMentions>

    /** The mentions offered as suggestions: the last ones stored first. */
    fun getAllMentionsSuggestions(limit: Int): List<RecentMentions>

    fun insertRecentMentions(mention: RecentMentions)

    /** Drops every stored mention. */
    fun deleteAllMentions()

    /** Drops the stored mention of the person userId. */
    fun deleteCachedMention(userId: String?)

    /** Drops the stored mention of the site id. */
    fun deleteCachedMentionSite(id: String?)

    /** The latest topics, newest first. */
    fun getAllTopics(limit: Int): List<RecentTopics>

    fun insertRecentTopics(topic: RecentTopics)

    /** Drops the stored topic called name. */
    fun deleteCachedTopic(name: String?)
}
