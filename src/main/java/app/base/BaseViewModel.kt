package app.base

import androidx.lifecycle.h0_2
import ui.error.ErrorViewModel

/**
 * Base of the view models that load through a repository: besides the error states, the states of
 * a load that their screens observe (whether it runs, its stage, and view visibilities).
 */
open class BaseViewModel(val baseRepository: Any?) : ErrorViewModel() {
    val loadingState = h0_2<Boolean>()
    val progressState = h0_2<Any?>()
    val submitState = h0_2<Int>()
    val viewState = h0_2<Int>()
}
