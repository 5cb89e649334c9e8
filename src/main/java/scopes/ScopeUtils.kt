package scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as scopeOfViewModel
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a view model: work in it ends when the view model is cleared. */
object ScopeUtils {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.scopeOfViewModel

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.scopeOfViewModel
}
