package com.oblalin.aurora.commons.database.core.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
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

    override suspend fun getRecentSearches(limit: Int): List<Recent_search> = withContext(Dispatchers.IO) {
        val list = ArrayList<Recent_search>()
        db.query(SimpleSQLiteQuery("SELECT * FROM Recent_search ORDER BY _id DESC LIMIT ?", arrayOf<Any?>(limit))).use { c ->
            val col = { name: String -> c.getColumnIndexOrThrow(name) }
            while (c.moveToNext()) {
                list.add(Recent_search().apply {
                    _id = c.getInt(col("_id"))
                    name = c.getString(col("name"))
                    imageUrl = c.getString(col("imageUrl"))
                    siteId = c.getString(col("siteId"))
                    userId = c.getString(col("userId"))
                    contentId = c.getString(col("contentId"))
                    startsAt = c.getString(col("startsAt"))
                    access = c.getString(col("access"))
                    isSearchResult = c.getInt(col("isSearchResult")) != 0
                    setType(c.getString(col("type")))
                })
            }
        }
        list
    }

    override suspend fun deleteRecentSearch(name: String?) = withContext(Dispatchers.IO) {
        if (name != null) {
            db.openHelper.writableDatabase.delete("Recent_search", "name = ?", arrayOf<Any?>(name))
        }
        Unit
    }
}
