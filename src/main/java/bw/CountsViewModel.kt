package bw

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2

/** The notification counts; [totalCount] emits actionable plus activity once both are set. */
class CountsViewModel : ViewModel() {
    var activityCount: Int = 0
    var actionableCount: Int = 0
    val totalCount = MutableLiveData<Int>()
    /** A looked-up content's type, with the params it was opened with. */
    val countsLiveData = h0_2<Pair<String?, Map<*, *>?>>()
}
