/*
 * Mutable header title and badge count, with a fixed toString format.
 */
package app.model.feed

data class NotificationHeaderModel(
    var title: String, var badgeNumber: Int
) {
    override fun toString(): String {
        return "NotificationHeaderModel(title=$title, badgeNumber=$badgeNumber)"
    }
}
