package launcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp

/** The launchpad's apps, and the size in pixels its screen gives each app card. */
class AppLauncher : ViewModel() {
    val appList = MutableLiveData<ArrayList<ListOfApp>>()
    var cardWidth = 0
    var cardHeight = 0
}
