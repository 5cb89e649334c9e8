package autoupdate

/** Tells the home screens that a setting changed (type 101: home carousel, 102: site carousel). */
class AutoUpdateEvent {
    var type: Int = 0
}
