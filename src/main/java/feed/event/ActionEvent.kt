package feed.event

/** Asks the home screen to fetch notifications again. */
class ActionEvent {
    @JvmField
    var fetchNotification: Boolean = false
}
