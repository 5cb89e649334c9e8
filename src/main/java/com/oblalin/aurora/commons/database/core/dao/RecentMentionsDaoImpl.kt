/*
 * Keeps recently picked mentions and topics with move-to-front behaviour. Each insert, in one
 * transaction, deletes any earlier row with the same id (for mentions) or name (for topics) and
 * writes a fresh row dated now. Reads order by that date, newest first, so an item picked again
 * rises to the top. insertRecentMentions is only a route to insertRecentMention.
 */
package com.oblalin.aurora.commons.database.core.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import com.oblalin.aurora.commons.database.zeus.tables.RecentTopics
import java.util.Date

/** The `RecentMentions` and `RecentTopics` tables; picking an item again moves it to the front. */
class RecentMentionsDaoImpl(private val db: RoomDatabase) : RecentMentionsDao {

    override fun insertRecentMention(mention: RecentMentions) {
        // Delete and insert share one transaction, so if the insert fails the old row is restored
        // rather than lost.
        db.runInTransaction(Runnable {
            val w = db.openHelper.writableDatabase
            // Removes the earlier copy of this mention by id. Picking id A twice leaves one row A,
            // carrying the newer date.
            w.delete("RecentMentions", "id = ?", arrayOf<Any?>(mention.id ?: ""))
            val values = ContentValues().apply {
                put("userId", mention.userId); put("url", mention.url); put("type", mention.type); put("name", mention.name)
                put("img", mention.img); put("department", mention.department); put("id", mention.id)
                // date is always the current time and mention.date is not used, so ordering
                // follows when the item was last picked.
                put("date", Date().time); put("isPrivateSite", mention.isPrivateSite)
            }
            w.insert("RecentMentions", SQLiteDatabase.CONFLICT_REPLACE, values)
        })
    }

    override fun insertRecentTopic(topic: RecentTopics) {
        db.runInTransaction(Runnable {
            val w = db.openHelper.writableDatabase
            // Topics are de-duplicated by name, not by id; two topics with the same name keep only
            // the latest.
            w.delete("RecentTopics", "name = ?", arrayOf<Any?>(topic.name ?: ""))
            val values = ContentValues().apply {
                put("userId", topic.userId); put("url", topic.url); put("type", topic.type); put("name", topic.name)
                put("img", topic.img); put("department", topic.department); put("id", topic.id)
                put("date", Date().time)
            }
            w.insert("RecentTopics", SQLiteDatabase.CONFLICT_REPLACE, values)
        })
    }

    override fun getRecentMentions(limit: Int): List<RecentMentions> =
        mentions("SELECT * FROM RecentMentions ORDER BY date DESC LIMIT ?", limit)

    /**
     * Ordered by postion descending rather than by date, at most limit rows.
     */
    override fun getAllMentionsSuggestions(limit: Int): List<RecentMentions> =
        mentions("SELECT * FROM RecentMentions ORDER BY postion DESC LIMIT ?", limit)

    /**
     * Drops the row without re-inserting it.
     */
    override fun deleteCachedMention(id: String?) {
        db.openHelper.writableDatabase.delete("RecentMentions", "id = ?", arrayOf<Any?>(id ?: ""))
    }

    /**
     * Goes through insertRecentMention, so it also removes the earlier copy, moves the mention to
     * the front and ignores its date.
     */
    override fun insertRecentMentions(mention: RecentMentions) = insertRecentMention(mention)

    /**
     * Shared by both mention reads, which differ only in ORDER BY. postion and isPrivateSite must
     * be present or getColumnIndexOrThrow throws.
     */
    private fun mentions(sql: String, limit: Int): List<RecentMentions> {
        val list = ArrayList<RecentMentions>()
        db.query(sql, arrayOf<Any?>(limit)).use { c ->
            while (c.moveToNext()) {
                list.add(RecentMentions(c.getInt(c.getColumnIndexOrThrow("postion")), s(c, "userId"), s(c, "url"), s(c, "type"),
                    s(c, "name"), s(c, "img"), s(c, "department"), s(c, "id"), date(c), c.getInt(c.getColumnIndexOrThrow("isPrivateSite"))))
            }
        }
        return list
    }

    /**
     * Newest picked first. Because each insert deletes the older row, each topic name appears at
     * most once here.
     */
    override fun getRecentTopics(limit: Int): List<RecentTopics> {
        val list = ArrayList<RecentTopics>()
        db.query("SELECT * FROM RecentTopics ORDER BY date DESC LIMIT ?", arrayOf<Any?>(limit)).use { c ->
            while (c.moveToNext()) {
                list.add(RecentTopics(c.getInt(c.getColumnIndexOrThrow("postion")), s(c, "userId"), s(c, "url"), s(c, "type"),
                    s(c, "name"), s(c, "img"), s(c, "department"), s(c, "id"), date(c)))
            }
        }
        return list
    }

    private fun s(c: Cursor, column: String): String? = c.getColumnIndex(column).let { if (it < 0 || c.isNull(it)) null else c.getString(it) }

    /**
     * date holds the epoch milliseconds written at insert time.
     */
    private fun date(c: Cursor): Date? = c.getColumnIndex("date").let { if (it < 0 || c.isNull(it)) null else Date(c.getLong(it)) }
}
