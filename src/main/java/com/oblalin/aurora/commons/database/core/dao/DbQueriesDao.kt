package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.database.common.dao.NewsLetterDao
import com.oblalin.aurora.commons.database.core.tables.Recent_search

// Newsletter tracking rows and recent searches.
interface DbQueriesDao : NewsLetterDao {
    suspend fun insertRecentSearch(recentSearch: Recent_search?)

    /** The latest recent searches first, at most [limit]. */
    suspend fun getRecentSearches(limit: Int): List<Recent_search>

    /** Drops the recent searches named [name] (of [type], when given). */
    suspend fun deleteRecentSearch(name: String, type: String?)
}
