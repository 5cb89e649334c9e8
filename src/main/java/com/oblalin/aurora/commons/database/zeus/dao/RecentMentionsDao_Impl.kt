/*
 * Stores mentions as rows of `RecentMentions`, where a non-null `date` marks a recent mention and
 * a NULL one a default suggestion; each method splits on that. values turns a mention into
 * columns, query runs a limited SELECT, and read maps each row back.
 */
package com.oblalin.aurora.commons.database.zeus.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import java.util.Date

/** RecentMentionsDao over the `RecentMentions` table of the type-2 database. */
class RecentMentionsDao_Impl(private val database: RoomDatabase) : RecentMentionsDao {

    private fun writable() = database.openHelper.writableDatabase

    override fun insertRecentMentions(mention: RecentMentions) {
        // _id is never put, so each insert adds a row with a new AUTOINCREMENT key.
        writable().insert("RecentMentions", SQLiteDatabase.CONFLICT_REPLACE, values(mention))
    }

    override fun deleteCachedMention(id: String?) {
        // Only dated rows match, so a suggestion with the same id stays. A null id binds as NULL,
        // and `= ?` then matches no row.
        writable().delete("RecentMentions", "`id` = ? AND `date` IS NOT NULL", arrayOf<Any?>(id))
    }

    /**
     * Dates are stored as milliseconds, so DESC gives newest first; with limit 3 and five dated
     * rows, the three latest come back.
     */
    override fun getAllMentions(limit: Int): List<RecentMentions> =
        query("SELECT * FROM `RecentMentions` WHERE `date` IS NOT NULL ORDER BY `date` DESC LIMIT ?", limit)

    override fun getAllMentionsSuggestions(limit: Int): List<RecentMentions> =
        query("SELECT * FROM `RecentMentions` WHERE `date` IS NULL ORDER BY `postion` LIMIT ?", limit)

    override fun replaceMentionsSuggestions(suggestions: List<RecentMentions>) {
        val db = writable()
        // Runs in one transaction: if any insert fails, endTransaction rolls back and the old
        // suggestions stay. An empty list just clears them.
        db.beginTransaction()
        try {
            db.delete("RecentMentions", "`date` IS NULL", null)
            for (mention in suggestions) {
                db.insert("RecentMentions", SQLiteDatabase.CONFLICT_REPLACE, values(mention))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun values(mention: RecentMentions) = ContentValues().apply {
        put("postion", mention.postion)
        put("userId", mention.userId)
        put("url", mention.url)
        put("type", mention.type)
        put("name", mention.name)
        put("img", mention.img)
        put("department", mention.department)
        put("id", mention.id)
        // The date is stored as epoch milliseconds. A null date is stored as NULL, which makes the
        // row a suggestion.
        put("date", mention.date?.time)
        put("isPrivateSite", mention.isPrivateSite)
        put("alternateId", mention.alternateId)
    }

    private fun query(sql: String, limit: Int): List<RecentMentions> {
        val rows = ArrayList<RecentMentions>()
        writable().query(SimpleSQLiteQuery(sql, arrayOf<Any?>(limit))).use { cursor ->
            while (cursor.moveToNext()) {
                rows.add(read(cursor))
            }
        }
        return rows
    }

    private fun read(cursor: Cursor): RecentMentions {
        // A missing column or SQL NULL reads as null, while postion and isPrivateSite use
        // getColumnIndexOrThrow and fail on a missing column.
        fun text(column: String): String? = cursor.getColumnIndex(column).let { if (it < 0 || cursor.isNull(it)) null else cursor.getString(it) }
        val dateIndex = cursor.getColumnIndex("date")
        return RecentMentions(
            postion = cursor.getInt(cursor.getColumnIndexOrThrow("postion")),
            userId = text("userId"),
            url = text("url"),
            type = text("type"),
            name = text("name"),
            img = text("img"),
            department = text("department"),
            id = text("id"),
            date = if (dateIndex < 0 || cursor.isNull(dateIndex)) null else Date(cursor.getLong(dateIndex)),
            isPrivateSite = cursor.getInt(cursor.getColumnIndexOrThrow("isPrivateSite")),
            alternateId = text("alternateId")
        )
    }
}
