package androidx.fragment.app

import androidx.lifecycle.ViewModel

/**
 * View model of a fragment manager's retained state, kept across configuration changes.
 * [stateAutomaticallySaved] tells whether the saved-state registry saves that state.
 */
class y0_2(@JvmField val stateAutomaticallySaved: Boolean) : ViewModel()
