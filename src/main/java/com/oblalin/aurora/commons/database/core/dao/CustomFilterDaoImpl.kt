/*
 * Keeps the org's custom people fields in one table that is always rewritten as a whole.
 * insertCustomFilters clears the table and inserts the new fields in one transaction. The
 * customPeopleAttibute getter reads back only the fields whose onOff and displayPeopleFilter are
 * both 1, sorted by itemOrder. The helpers s and i turn missing or NULL columns into null or 0.
 */
package com.oblalin.aurora.commons.database.core.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.core.tables.CustomFilterTable

/** CustomFilterDao on the `CustomFilterTable` table of the type-1 database. */
class CustomFilterDaoImpl(private val db: RoomDatabase) : CustomFilterDao {

    /**
     * Runs a fresh query on every access; nothing is cached between reads.
     */
    override val customPeopleAttibute: List<CustomFilterTable>
        get() {
            val list = ArrayList<CustomFilterTable>()
            // Fields with any other onOff or displayPeopleFilter value, such as 0 or 2, are left
            // out.
            db.query("SELECT * FROM CustomFilterTable WHERE onOff = ? AND displayPeopleFilter = ? ORDER BY itemOrder", arrayOf<Any?>(1, 1)).use { c ->
                while (c.moveToNext()) {
                    // A null fieldName or columnName reads as an empty string, and missing integer
                    // columns read as 0.
                    list.add(CustomFilterTable(s(c, "syncSource"), s(c, "singular"), s(c, "plural"), i(c, "onOff"), i(c, "itemOrder"),
                        i(c, "isEditable"), s(c, "fieldName") ?: "", i(c, "displayPeopleFilter"), s(c, "columnName") ?: ""))
                }
            }
            return list
        }

    override fun insertCustomFilters(fields: List<CustomFilterTable>) {
        val database = db.openHelper.writableDatabase
        // If any insert throws, endTransaction runs without setTransactionSuccessful, so the
        // delete is rolled back and the old fields stay.
        database.beginTransaction()
        try {
            database.delete("CustomFilterTable", null, null)
            for (field in fields) {
                val values = ContentValues().apply {
                    put("syncSource", field.syncSource); put("singular", field.singular); put("plural", field.plural)
                    put("onOff", field.onOff); put("itemOrder", field.itemOrder); put("isEditable", field.isEditable)
                    put("fieldName", field.fieldName); put("displayPeopleFilter", field.displayPeopleFilter)
                    put("columnName", field.columnName)
                }
                database.insert("CustomFilterTable", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Clears every row outside any transaction, on the calling thread.
     */
    override fun deleteCustomFilterTable() {
        db.openHelper.writableDatabase.delete("CustomFilterTable", null, null)
    }

    private fun s(c: Cursor, column: String): String? = c.getColumnIndex(column).let { if (it < 0 || c.isNull(it)) null else c.getString(it) }

    private fun i(c: Cursor, column: String): Int = c.getColumnIndex(column).let { if (it < 0 || c.isNull(it)) 0 else c.getInt(it) }
}
