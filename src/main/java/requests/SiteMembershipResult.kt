package requests

/** A request to join a private site: who asked, for which site, and where it stands. */
class SiteMembershipResult {
    var requestId: String? = null
    /** "pending", "approved"/"accepted" or "rejected"/"declined". */
    var status: String? = null
    var createdAt: String? = null
    var modifiedAt: String? = null
    var site: Site? = null
    var people: People? = null

    /** The site asked for, and the viewer's role in it. */
    class Site {
        var siteId: String? = null
        var name: String? = null
        var img: String? = null
        var access: String? = null
        var isOwner: Boolean = false
        var isManager: Boolean = false
    }

    /** The person who asked, with the parts of the address the organisation shows. */
    class People {
        var peopleId: String? = null
        var name: String? = null
        var img: String? = null
        var title: String? = null
        var department: String? = null
        var street: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
    }
}
