package posts

/** What a link inside a text points at: a person, a post or a site. */
class SharedPost {
    /** "people", "post" or "site". */
    @JvmField
    var kind: String? = null

    @JvmField
    var peopleId: String? = null

    @JvmField
    var feedId: String? = null

    @JvmField
    var siteId: String? = null

    /** The site's name, for a site link. */
    @JvmField
    var title: String? = null
}
