package com.oblalin.aurora.commons.database.core.tables

/**
 * A custom people field of the org (row of `CustomFilterTable`); the flags are 1 or 0, and
 * displayPeopleFilter marks the fields offered as people filters.
 */
class CustomFilterTable(
    var syncSource: String?,
    var singular: String?,
    var plural: String?,
    var onOff: Int,
    var itemOrder: Int,
    var isEditable: Int,
    var fieldName: String,
    var displayPeopleFilter: Int,
    var columnName: String
)
