package posts

/** What a link inside a text points at: a person, a post, a site or a content. */
class SharedPost {
    /** "people", "post", "site" or "contentDetail". */
    @JvmField
    var kind: String? = null

    @JvmField
    var peopleId: String? = null

    @JvmField
    var feedId: String? = null

    @JvmField
    var siteId: String? = null

    /** The site's name, for a site link; the content's title, for a content link. */
    @JvmField
    var title: String? = null

    /** The content's type ("page", "event", "album", "blogpost"), for a content link. */
    @JvmField
    var contentDetailType: String? = null

    /** The content's address, for a content link. */
    @JvmField
    var url: String? = null
}
