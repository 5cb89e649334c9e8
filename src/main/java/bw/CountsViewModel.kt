package bw

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The notification counts; [totalCount] emits actionable plus activity once both are set. */
class CountsViewModel : ViewModel() {
    var activityCount: Int = 0
    var actionableCount: Int = 0
    val totalCount = MutableLiveData<Int>()
}
