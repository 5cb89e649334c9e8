/*
 * Serves newsletter calls by delegating NewsLetterDao to a NewsletterAwarenessDaoImpl built on the
 * same database, and handles recent searches itself. The search methods run on Dispatchers.IO.
 * Inserts add a row, reads return the newest rows first up to a limit, and deletes remove rows by
 * name and an optional type.
 */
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

    /**
     * A null search is ignored and nothing is written.
     */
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
        // Newest first by _id descending. A limit of 0 gives an empty list, and in SQLite a
        // negative LIMIT means no upper bound.
        db.openHelper.readableDatabase.query("SELECT * FROM Recent_search ORDER BY _id DESC LIMIT ?", arrayOf<Any?>(limit)).use { c ->
            while (c.moveToNext()) {
                list.add(Recent_search().apply {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing from the result, so every listed column must exist in Recent_search.
                    _id = c.getInt(c.getColumnIndexOrThrow("_id"))
                    name = c.getString(c.getColumnIndexOrThrow("name"))
                    imageUrl = c.getString(c.getColumnIndexOrThrow("imageUrl"))
                    siteId = c.getString(c.getColumnIndexOrThrow("siteId"))
                    userId = c.getString(c.getColumnIndexOrThrow("userId"))
                    contentId = c.getString(c.getColumnIndexOrThrow("contentId"))
                    startsAt = c.getString(c.getColumnIndexOrThrow("startsAt"))
                    access = c.getString(c.getColumnIndexOrThrow("access"))
                    // The flag is stored as an integer and read back as true for any non-zero
                    // value.
                    isSearchResult = c.getInt(c.getColumnIndexOrThrow("isSearchResult")) != 0
                    type = c.getString(c.getColumnIndexOrThrow("type"))
                    // peopleId has no column of its own; it is set from the userId just read, so
                    // callers reading peopleId get the stored user id.
                    peopleId = userId
                })
            }
        }
        list
    }

    override suspend fun deleteRecentSearch(name: String, type: String?) = withContext(Dispatchers.IO) {
        // A null type drops every row with that name, whatever its type. With a type, only that
        // name and type pair is removed: deleting ("Ann", "people") keeps ("Ann", "site").
        if (type == null) db.openHelper.writableDatabase.delete("Recent_search", "name = ?", arrayOf<Any?>(name))
        else db.openHelper.writableDatabase.delete("Recent_search", "name = ? AND type = ?", arrayOf<Any?>(name, type))
        Unit
    }
}
