package linkmodels

/** A link of the links list: its name and address. */
data class LinkItem(
    var name: String? = null,
    var url: String? = null
)
