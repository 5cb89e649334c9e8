/*
 * Stores and reads home content rows grouped by tileType. Writes run on Dispatchers.IO inside a
 * transaction: insertAndDeleteContentData swaps a whole group, and deleteContentWithIdData drops
 * one item from a group. values maps an entity to columns and read maps a cursor row back, so both
 * must name the same columns. Absent or NULL columns come back as null, or as 0 for _id and
 * position.
 */
package com.oblalin.aurora.commons.database.core.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The `content` table; each list (tileType) is replaced as a whole. */
class ContentDaoImpl(private val db: RoomDatabase) : ContentDao {

    /**
     * A blocking read. assertNotMainThread makes Room throw on the main thread unless main-thread
     * queries are allowed, so callers must already be on a background thread.
     */
    override fun getAllContentData(type: String?): List<ContentEntity> {
        db.assertNotMainThread()
        val list = ArrayList<ContentEntity>()
        // Rows come back by position, with _id breaking ties between equal positions. A null type
        // reads the rows stored under an empty tileType.
        db.query("SELECT * FROM content WHERE tileType = ? ORDER BY position, _id", arrayOf<Any?>(type ?: "")).use { c ->
            while (c.moveToNext()) list.add(read(c))
        }
        // Returns an empty list, not null, when the group has no rows.
        return list
    }

    override suspend fun insertAndDeleteContentData(list: List<ContentEntity>, type: String?) = withContext(Dispatchers.IO) {
        db.runInTransaction(Runnable {
            val w = db.openHelper.writableDatabase
            w.delete("content", "tileType = ?", arrayOf<Any?>(type ?: ""))
            for (item in list) {
                // Items without a tileType are tagged with the group being written, which changes
                // the entity passed in. An item that already carries another tileType, say
                // "events" while writing "news", is stored under "events" and is not cleared by
                // this call's delete.
                if (item.tileType == null) item.tileType = type
                w.insert("content", SQLiteDatabase.CONFLICT_REPLACE, values(item))
            }
        })
    }

    /**
     * Both keys must match, so the same id under another tileType is kept. Null arguments match
     * empty-string columns, not NULL ones.
     */
    override suspend fun deleteContentWithIdData(type: String?, id: String?) = withContext(Dispatchers.IO) {
        db.runInTransaction(Runnable {
            db.openHelper.writableDatabase.delete("content", "tileType = ? AND id = ?", arrayOf<Any?>(type ?: "", id ?: ""))
        })
        Unit
    }

    /**
     * Nullable fields go in as SQL NULL. Only tileType is forced to a non-null string, which keeps
     * it matchable by the tileType filters above.
     */
    private fun values(e: ContentEntity) = ContentValues().apply {
        put("id", e.id); put("title", e.title); put("type", e.type); put("publishedAt", e.publishedAt)
        put("modifiedAt", e.modifiedAt); put("excerpt", e.excerpt); put("authorName", e.authorName)
        put("startsAt", e.startsAt); put("timezoneName", e.timezoneName); put("startDate", e.startDate)
        put("monthDate", e.monthDate); put("timezoneIso", e.timezoneIso); put("timezoneOffset", e.timezoneOffset)
        put("endsAt", e.endsAt); put("isAllDay", e.isAllDay); put("isMultiDay", e.isMultiDay); put("imgUrl", e.imgUrl)
        put("imgLandscapeUrl", e.imgLandscapeUrl); put("contentId", e.contentId); put("hasRead", e.hasRead)
        put("isMustRead", e.isMustRead); put("tileType", e.tileType ?: ""); put("imgContentDocumentId", e.imgContentDocumentId)
        put("audience", e.audience); put("siteName", e.siteName); put("isVideo", e.isVideo); put("providerName", e.providerName)
        put("isPrivateSite", e.isPrivateSite); put("siteId", e.siteId); put("url", e.url); put("authorId", e.authorId)
        put("position", e.position); put("itemType", e.itemType)
    }

    private fun read(c: Cursor): ContentEntity {
        // s, b and l return null when the column is missing from the result (index -1) or holds
        // NULL. b reads any non-zero integer as true, for example 1 becomes true and 0 becomes
        // false.
        fun s(n: String): String? = c.getColumnIndex(n).let { if (it < 0 || c.isNull(it)) null else c.getString(it) }
        fun b(n: String): Boolean? = c.getColumnIndex(n).let { if (it < 0 || c.isNull(it)) null else c.getInt(it) != 0 }
        fun l(n: String): Long? = c.getColumnIndex(n).let { if (it < 0 || c.isNull(it)) null else c.getLong(it) }
        // _id and position default to 0 when absent, and their stored longs are cut to Int with
        // toInt().
        return ContentEntity(
            _id = l("_id")?.toInt() ?: 0, id = s("id"), title = s("title"), type = s("type"),
            publishedAt = s("publishedAt"), modifiedAt = s("modifiedAt"), excerpt = s("excerpt"),
            authorName = s("authorName"), startsAt = s("startsAt"), timezoneName = s("timezoneName"),
            startDate = s("startDate"), monthDate = s("monthDate"), timezoneIso = s("timezoneIso"),
            timezoneOffset = l("timezoneOffset"), endsAt = s("endsAt"), isAllDay = b("isAllDay"),
            isMultiDay = b("isMultiDay"), imgUrl = s("imgUrl"), imgLandscapeUrl = s("imgLandscapeUrl"),
            contentId = s("contentId"), hasRead = b("hasRead"), isMustRead = b("isMustRead"),
            tileType = s("tileType"), imgContentDocumentId = s("imgContentDocumentId"), audience = s("audience"),
            siteName = s("siteName"), isVideo = b("isVideo"), providerName = s("providerName"),
            isPrivateSite = b("isPrivateSite"), siteId = s("siteId"), url = s("url"), authorId = s("authorId"),
            position = l("position")?.toInt() ?: 0, itemType = s("itemType")
        )
    }
}
