package app.events

/** Asks the open screens to close when [shouldFinish] is set. */
class ActivityFinishEvent {
    @JvmField
    var shouldFinish: Boolean = false
}
