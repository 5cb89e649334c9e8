package filters

/**
 * A people filter chip: [label] is shown, [title] names the filter, [action] and [target] say
 * where its values are fetched from, [id] is the chosen value and [type] the filter kind
 * (department, location...).
 */
data class FilterModel(
    var label: String,
    var selected: Boolean,
    var action: String,
    var target: String,
    var value: String,
    var id: String,
    var title: String,
    var type: String
)
