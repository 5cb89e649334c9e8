package syncmodel

/** A custom people field of the org, as the app configuration lists it. */
class CustomField {
    var syncSource: String? = null
    var singular: String? = null
    var plural: String? = null
    var onOff: Boolean = false
    var itemOrder: Int = 0
    var isEditable: Boolean = false
    var fieldName: String = ""
    var displayPeopleFilter: Boolean = false
    var columnName: String = ""
}
