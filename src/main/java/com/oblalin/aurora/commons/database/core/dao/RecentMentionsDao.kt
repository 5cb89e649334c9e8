package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import com.oblalin.aurora.commons.database.zeus.tables.RecentTopics

// People, sites and topics picked in mentions, newest first.
interface RecentMentionsDao {
    fun insertRecentMention(mention: RecentMentions)

    fun insertRecentTopic(topic: RecentTopics)

    fun getRecentMentions(limit: Int): List<RecentMentions>

    fun getRecentTopics(limit: Int): List<RecentTopics>

    /** The latest mentions, newest first. */
    fun getAllMentions(limit: Int): List<RecentMentions> = getRecentMentions(limit)

    /** The mentions offered as suggestions: the last ones stored first. */
    fun getAllMentionsSuggestions(limit: Int): List<RecentMentions>

    /** Drops the stored mention with this id. */
    fun deleteCachedMention(id: String?)

    /** Stores mention (kept after deleteCachedMention of its id). */
    fun insertRecentMentions(mention: RecentMentions)
}
