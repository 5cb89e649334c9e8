/*
 * Stores recent mentions and topics and reads them back, without switching threads or opening
 * transactions, so callers choose the thread. Inserts stamp date with the entity's date, or the
 * current time when it has none, as epoch milliseconds. Reads order by that date or by postion and
 * turn it back into a Date. The readers use the lenient s and date helpers but read postion and
 * isPrivateSite with getColumnIndexOrThrow, so those columns must exist.
 */
package com.oblalin.aurora.commons.database.core.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import com.oblalin.aurora.commons.database.core.tables.RecentTopics
import java.util.Date

/** MentionsDao on the `RecentMentions` and `RecentTopics` tables of the type-1 database. */
class MentionsDaoImpl(private val db: RoomDatabase) : MentionsDao {

    /**
     * Newest first by date, at most limit rows.
     */
    override fun getAllMentions(limit: Int): List<RecentMentions> =
        mentions("SELECT * FROM RecentMentions ORDER BY date DESC LIMIT ?", limit)

    /**
     * Ordered by postion, highest first, rather than by date. For rows with postion 1, 2 and 3 and
     * a limit of 2, the result is 3 then 2.
     */
    override fun getAllMentionsSuggestions(limit: Int): List<RecentMentions> =
        mentions("SELECT * FROM RecentMentions ORDER BY postion DESC LIMIT ?", limit)

    override fun insertRecentMentions(mention: RecentMentions) {
        val values = ContentValues().apply {
            put("userId", mention.userId); put("url", mention.url); put("type", mention.type); put("name", mention.name)
            put("img", mention.img); put("department", mention.department); put("id", mention.id)
            // A missing date becomes now, so every stored row has a date to sort on. The date is
            // written as its getTime() milliseconds.
            put("date", (mention.date ?: Date()).time); put("isPrivateSite", mention.isPrivateSite)
        }
        // Nothing is deleted first, so an earlier row for the same person is replaced only when
        // the insert clashes with a table key.
        db.openHelper.writableDatabase.insert("RecentMentions", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun deleteAllMentions() {
        db.openHelper.writableDatabase.delete("RecentMentions", null, null)
    }

    /**
     * A null userId matches rows whose userId is the empty string, not rows holding NULL.
     */
    override fun deleteCachedMention(userId: String?) {
        db.openHelper.writableDatabase.delete("RecentMentions", "userId = ?", arrayOf<Any?>(userId ?: ""))
    }

    /**
     * Matches on the id column; as above, a null id matches only empty-string ids.
     */
    override fun deleteCachedMentionSite(id: String?) {
        db.openHelper.writableDatabase.delete("RecentMentions", "id = ?", arrayOf<Any?>(id ?: ""))
    }

    override fun getAllTopics(limit: Int): List<RecentTopics> {
        val list = ArrayList<RecentTopics>()
        db.query("SELECT * FROM RecentTopics ORDER BY date DESC LIMIT ?", arrayOf<Any?>(limit)).use { c ->
            while (c.moveToNext()) {
                // Built the same way as the mention rows, but without isPrivateSite.
                list.add(RecentTopics(c.getInt(c.getColumnIndexOrThrow("postion")), s(c, "userId"), s(c, "url"), s(c, "type"),
                    s(c, "name"), s(c, "img"), s(c, "department"), s(c, "id"), date(c)))
            }
        }
        return list
    }

    override fun insertRecentTopics(topic: RecentTopics) {
        val values = ContentValues().apply {
            put("userId", topic.userId); put("url", topic.url); put("type", topic.type); put("name", topic.name)
            put("img", topic.img); put("department", topic.department); put("id", topic.id)
            put("date", (topic.date ?: Date()).time)
        }
        db.openHelper.writableDatabase.insert("RecentTopics", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun deleteCachedTopic(name: String?) {
        db.openHelper.writableDatabase.delete("RecentTopics", "name = ?", arrayOf<Any?>(name ?: ""))
    }

    /**
     * Both mention queries bind limit as their one argument. date is null for rows whose date
     * column is NULL.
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

    private fun s(c: Cursor, column: String): String? = c.getColumnIndex(column).let { if (it < 0 || c.isNull(it)) null else c.getString(it) }

    /**
     * date holds epoch milliseconds, as written by the insert methods.
     */
    private fun date(c: Cursor): Date? = c.getColumnIndex("date").let { if (it < 0 || c.isNull(it)) null else Date(c.getLong(it)) }
}
