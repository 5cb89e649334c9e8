package events

/** Names of the analytics events the log-in sends. */
enum class EventName {
    loginStatus
}
