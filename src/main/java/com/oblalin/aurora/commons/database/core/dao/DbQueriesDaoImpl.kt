package com.oblalin.aurora.commons.database.core.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import app.newsletter.db.NewsletterAwarenessDaoImpl
import com.oblalin.aurora.commons.database.common.dao.NewsLetterDao
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Newsletter rows through the newsletter DAO; recent searches in `Recent_search`. */
class DbQueriesDaoImpl(private val db: RoomDatabase) : DbQueriesDao,
    NewsLetterDao by NewsletterAwarenessDaoImpl(db, 0) {

    override suspend fun insertRecentSearch(recentSearch: Recent_search?) = withContext(Dispatchers.IO) {
        if (recentSearch != null) db.runInTransaction(Runnable {
            val values = ContentValues().apply {
                put("name", recentSearch.name); put("imageUrl", recentSearch.imageUrl); put("siteId", recentSearch.siteId)
                put("userId", recentSearch.userId); put("contentId", recentSearch.contentId); put("startsAt", recentSearch.startsAt)
                put("access", recentSearch.access); put("isSearchResult", recentSearch.isSearchResult); put("type", recentSearch.type)
            }
            db.openHelper.writableDatabase.insert("Recent_search", SQLiteDatabase.CONFLICT_REPLACE, values)
        })
        Unit
    }
}
