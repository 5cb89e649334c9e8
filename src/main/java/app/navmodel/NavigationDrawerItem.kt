/*
 * Pairs a navigation drawer entry's name with an integer resId value.
 */
package app.navmodel

data class NavigationDrawerItem(
    val name:String,
    val resId:Int
)
