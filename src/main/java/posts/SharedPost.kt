package posts

/** What a link inside a text points at: a person, a post, a site or a content. */
class SharedPost() {
    /** A link of the type-2 content detail: [id] is the category's id for a category link, [name] its name. */
    constructor(
        id: String?, kind: String?, siteId: String?, peopleId: String?, feedId: String?, title: String?,
        name: String?, contentDetailType: String?, url: String?
    ) : this() {
        this.categoryId = id
        this.kind = kind
        this.siteId = siteId
        this.peopleId = peopleId
        this.feedId = feedId
        this.title = title
        this.categoryName = name
        this.contentDetailType = contentDetailType
        this.url = url
    }

    /** "people", "post", "site", "category" or "contentDetail". */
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

    /** The category's id and name, for a category link. */
    @JvmField
    var categoryId: String? = null

    @JvmField
    var categoryName: String? = null
}
