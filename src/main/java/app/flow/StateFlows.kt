package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** Makes the view models' state flows. */
object StateFlows {
    /** A state flow holding [value] until another is set. */
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
