package foreground

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** Tells whether the app is in the foreground (one of its activities is started). */
class ForegroundTracker private constructor() {

    val isForeground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    companion object {
        private val instance = ForegroundTracker()

        @JvmStatic
        fun getInstance(): ForegroundTracker = instance
    }
}
