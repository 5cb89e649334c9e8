package fx

/** Whether a screen's request has come back successful. */
class ScreenState {
    var requestSucceeded: Boolean = false
}
