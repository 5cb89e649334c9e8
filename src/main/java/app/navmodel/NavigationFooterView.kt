/*
 * Wraps a single name string for a navigation footer entry.
 */
package app.navmodel

data class NavigationFooterView(
    val name:String
)
