package sharepoint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Connecting a SharePoint account: [resultData] gets the token the authorisation code was traded
 * for, or the failure as a Throwable.
 */
class SharePointViewModel(private val repository: SharePointRepository) : ViewModel() {
    val resultData = MutableLiveData<Any?>()

    fun requestToken(code: String, clientId: String?, clientSecret: String?, redirectUri: String?) {
        viewModelScope.launch {
            resultData.value = try {
                repository.requestToken(code, clientId, clientSecret, redirectUri)
                    ?: IllegalStateException("SharePoint sign-in was refused")
            } catch (e: Exception) {
                e
            }
        }
    }
}
