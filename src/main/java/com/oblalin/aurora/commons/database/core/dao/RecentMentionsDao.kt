package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import com.oblalin.aurora.commons.database.zeus.tables.RecentTopics

// People, sites and topics picked in mentions, newest first.
interface RecentMentionsDao {
    fun insertRecentMention(mention: RecentMentions)

    fun insertRecentTopic(topic: RecentTopics)

    fun getRecentMentions(limit: Int): List<RecentMentions>

    fun getRecentTopics(limit: Int): List<RecentTopics>
}
