package app.sharepoint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The type-1 drawer's SharePoint account: the outcome of a disconnect. */
class SharePointViewModel : ViewModel() {
    val disconnected = MutableLiveData<Void?>()
    val disconnectFailed = MutableLiveData<Void?>()
}
