package siterequest

/** A private site that the user may ask to join: its id and name. */
class PrivateSiteInfo(
    var siteId: String = "",
    var name: String? = null
)
