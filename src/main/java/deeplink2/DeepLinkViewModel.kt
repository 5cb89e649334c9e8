/*
 * Holds the deep-link state as a StateFlow that starts at NoData, with a repository that callers
 * can replace.
 */
package deeplink2

import androidx.lifecycle.ViewModel
import com.google.gson.internal.q_2
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.MutableStateFlow

class DeepLinkViewModel(val repository: q_2 = q_2()) : ViewModel() {
    val state = MutableStateFlow<Resource<*>>(Resource.NoData<Any?>())
}
