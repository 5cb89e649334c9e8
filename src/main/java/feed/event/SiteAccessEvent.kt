package feed.event

/** Posted when access to a site is requested or granted. */
class SiteAccessEvent {
    @JvmField
    var siteId: String? = null

    @JvmField
    var title: String? = null
}
