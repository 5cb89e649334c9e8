/*
 * Replaces the stored people of one list type in a single transaction, off the main thread. The
 * rows tagged with that type are deleted first, then each people item in the list is written back
 * under the same type.
 */
package com.oblalin.aurora.commons.database.core.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The `people_list_item` table; the rows of one list type are replaced as a whole. */
class CelebrationDaoImpl(private val db: RoomDatabase) : CelebrationDao {

    /**
     * Runs on Dispatchers.IO. A null type falls back to an empty type both in the delete and in
     * the type column written to each new row, so the rows written are the ones the next call for
     * that type clears.
     */
    override suspend fun insertAndDeletePeopleData(list: List<Any>, type: String?) = withContext(Dispatchers.IO) {
        // The delete and the inserts share one transaction, so a reader never sees the list half
        // replaced, and a thrown error rolls back to the old rows.
        db.runInTransaction(Runnable {
            val w = db.openHelper.writableDatabase
            w.delete("people_list_item", "type = ?", arrayOf<Any?>(type ?: ""))
            for (item in list) {
                // Items that are not PeopleListItemEntity are skipped without error, so a mixed
                // list stores only its people rows.
                val p = item as? PeopleListItemEntity ?: continue
                val values = ContentValues().apply {
                    put("birthday", p.birthday); put("country", p.country); put("img", p.img); put("hireDate", p.hireDate)
                    put("isFollowing", p.isFollowing); put("isFavorited", p.isFavorite); put("city", p.city)
                    put("mobile", p.mobile); put("title", p.title); put("isActive", p.isActive); put("peopleId", p.peopleId)
                    // id is written as text through toString(), whatever its type.
                    put("name", p.name); put("location", p.location); put("state", p.state); put("id", p.id.toString())
                    put("department", p.department); put("email", p.email); put("type", type ?: ""); put("isHire", p.isNewHire)
                }
                w.insert("people_list_item", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        })
    }
}
