package awarenessstatus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import states.FeedState

/** The state of an awareness check's status request, for its screen to observe. */
class AwarenessStatusViewModel : ViewModel() {
    val state = MutableLiveData<FeedState<*>>()
}
