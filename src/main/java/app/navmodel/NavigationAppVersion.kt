/*
 * Holds an app version's display name and numeric code, each with a default.
 */
package app.navmodel

data class NavigationAppVersion(
    val versionName : String = "4.80.20",
    val versionCode : Int = 48020
)
