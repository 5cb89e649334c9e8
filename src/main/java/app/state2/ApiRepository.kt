package app.state2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import states.FeedState

/** A view model with two loads, the main one and a secondary one, each showing its state (set by StateCollector). */
open class ApiRepository : ViewModel() {
    @JvmField
    val _primaryLoadState = MutableLiveData<FeedState<*>>()

    @JvmField
    val _secondaryLoadState = MutableLiveData<FeedState<*>>()

    val primaryLoadState: LiveData<FeedState<*>> get() = _primaryLoadState

    val secondaryLoadState: LiveData<FeedState<*>> get() = _secondaryLoadState
}
