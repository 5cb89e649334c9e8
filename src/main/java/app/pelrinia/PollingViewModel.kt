/*
 * Fetches the company configuration for the stored org id into a MultiTypeFlowCollector with 11,
 * limited by a countdown.
 */
package app.pelrinia

import ui.error.BaseViewModel
import app.config2.AppPreferences
import app.image.SequentialLiveData
import app.network.flow.JwtRestRepository
import app.ui.AppUtils
import kotlinx.coroutines.launch

class PollingViewModel(val repository: JwtRestRepository): BaseViewModel(null) {
    var loadsRemaining = 2

    val resultState = SequentialLiveData<Any>()
    val loadingState = SequentialLiveData<Any>()

    fun reloadIfPending() {
        // The countdown is decremented before the test, so starting from 2 only the first call (1
        // > 0) launches a request, and every later call does nothing.
        if (--loadsRemaining > 0)
            AppUtils.getViewModelScope(this).launch {
                repository.getCompanyConfig(AppPreferences.getOrgId())
                    .collect(androidx.databinding.MultiTypeFlowCollector(this@PollingViewModel, 11))
            }
    }
}
