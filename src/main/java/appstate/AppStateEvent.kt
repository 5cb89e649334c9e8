package appstate

/**
 * A change of the app's state: logging switched on (enabled), the app came to the foreground
 * (isActive) or went to the background (isInactive), or the tracking was reset (isReset).
 */
class AppStateEvent {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var isActive: Boolean = false

    @JvmField
    var isInactive: Boolean = false

    @JvmField
    var isReset: Boolean = false
}
