package feed.event

/** Posted when a newer app version is out: whether to show the update prompt, and the latest build number. */
class UpdateEvent {
    @JvmField
    var showDialog: Boolean = false

    @JvmField
    var buildVersion: Int = 0
}
