package feed.event

/** Posted on notification changes; [action] says what to do, e.g. "updateNotifcationList". */
class NotificationEvent {
    @JvmField
    var action: String? = null
}
