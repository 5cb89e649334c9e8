package navigation

import links.ContentLink

/** Opens a linked content once its type is known. */
interface ContentNavigator {
    fun openContent(type: String, link: ContentLink?)
}
