package contenttab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The counts that a content's comments-and-questions tabs show in their titles. */
class ContentTabViewModel : ViewModel() {
    val commentCount = MutableLiveData<Int>()
    val questionCount = MutableLiveData<Int>()
    val totalCount = MutableLiveData<Int>()

    /** True while the screen shows its tabs (the feed is on), whose titles carry the counts. */
    var isActive = false
}
