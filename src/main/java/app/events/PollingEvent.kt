package app.events

/** Posted when the polled profile data arrives; carries the user's display name. */
class PollingEvent {
    @JvmField
    var name: String = ""
}
