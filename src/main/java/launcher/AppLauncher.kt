package launcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp

/**
 * The launchpad's apps, whether the list is refreshing, its number of columns, and the size in
 * pixels its screen gives each app card.
 */
class AppLauncher : ViewModel() {
    val appList = MutableLiveData<ArrayList<ListOfApp>>()

    /** The apps as the list's layout binds them (the same data as appList). */
    val listItems: MutableLiveData<ArrayList<ListOfApp>>
        get() = appList

    val refreshing = MutableLiveData<Boolean>()
    val columns = MutableLiveData<Int>()
    var cardWidth = 0
    var cardHeight = 0
}
