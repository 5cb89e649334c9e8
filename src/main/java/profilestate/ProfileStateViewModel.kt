package profilestate

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The type-2 profile's one-off events, which the screen collects while it lives. */
class ProfileStateViewModel : ViewModel() {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    val eventFlow: SharedFlow<Any> = events
}
