package com.oblalin.aurora.commons.database.zeus.dao

import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions

/**
 * The type-2 mention rows: people and sites the user mentioned (recent, dated) and the default
 * suggestions loaded at sign-in (undated, in their list order).
 */
interface RecentMentionsDao {
    fun insertRecentMentions(mention: RecentMentions)

    /** Removes the recent mention with this id, so a repeated mention is stored once. */
    fun deleteCachedMention(id: String?)

    /** The latest recent mentions, newest first. */
    fun getAllMentions(limit: Int): List<RecentMentions>

    /** The default suggestions, in the order they were loaded. */
    fun getAllMentionsSuggestions(limit: Int): List<RecentMentions>

    /** Replaces the default suggestions with these. */
    fun replaceMentionsSuggestions(suggestions: List<RecentMentions>)
}
