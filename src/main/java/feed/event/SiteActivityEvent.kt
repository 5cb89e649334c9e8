package feed.event

/** A membership action on a site (become member, leave, request, unlisted), for the site lists. */
class SiteActivityEvent {
    var siteId: String? = null
    var action: String? = null
    var type: String? = null
}
