package app.content

/** A type-2 answer carrying one content item. */
class ContentItemWrapper {
    var result: ContentItem? = null
}
