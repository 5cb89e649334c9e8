package utils

/** A flag shared between a screen and one of its observers. */
class SelectionState {
    @JvmField
    var element: Boolean = false
}
