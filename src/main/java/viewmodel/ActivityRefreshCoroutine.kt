package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The type-1 home screen's state: whether the user has just joined or left a site. */
class ActivityRefreshCoroutine : ViewModel() {
    val isSiteJoined = MutableLiveData<Boolean>()
    val isSiteRemoved = MutableLiveData<Boolean>()
}
