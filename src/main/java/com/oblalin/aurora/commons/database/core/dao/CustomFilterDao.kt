package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.database.core.tables.CustomFilterTable

/** The org's custom people fields (table `CustomFilterTable`). */
interface CustomFilterDao {
    /** The fields that are on and offered as people filters, in their order. */
    val customPeopleAttibute: List<CustomFilterTable>

    /** Replaces the stored fields by fields. */
    fun insertCustomFilters(fields: List<CustomFilterTable>)

    fun deleteCustomFilterTable()
}
