package models

/** An alert shown to the user, as the back end sends it and the alert cache keeps it. */
class Alert {
    var alertId: String? = null
    var message: String? = null
    var url: String? = null

    /** "everyone", "all", "segment", "site" or "audience". */
    var recipient: String? = null
    var site: Named = Named()
    var audience: Named = Named()
    var isDismissible: Boolean = false

    /** Last moment shown, as "yyyy-MM-dd'T'HH:mm:ss". */
    var displayTo: String? = null

    class Named {
        var id: String? = null
        var name: String? = null
    }
}
