/*
 * Reads the custom people attribute rows from the local database through the custom filter DAO and
 * returns them, possibly null.
 */
package ui

import com.oblalin.aurora.commons.database.core.tables.CustomFilterTable
import database.DatabaseManager

class CustomAttributeLoader {
    /**
     * Read custom people attributes from local DB.
     */
    fun fetchTabData(): List<CustomFilterTable>? {
        DatabaseManager.getInstance()
        return DatabaseManager.getDatabase().customFilterDao().customPeopleAttibute
    }

}
