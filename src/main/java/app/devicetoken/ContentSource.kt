package app.devicetoken

/** The screen a feed is shown on; analytics names it, and content feeds post comments. */
enum class ContentSource {
    HOME,
    SITE,
    SEARCH,
    FAVORITE,
    CONTENT,
    REPLY
}
