package people

import androidx.lifecycle.h0_2
import app.favouritelist.FavouriteListRepository
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import model.PeopleItem2
import ui.error.BaseViewModel

/**
 * The user's favourite people, page by page. A trailing null in [people] stands for the next
 * page while [nextPageOffset] is above 0.
 */
class PeopleViewModel : BaseViewModel(null) {

    val repository = FavouriteListRepository()
    val schedulerProvider: BaseSchedulerProvider = object : BaseSchedulerProvider {}

    val people = ArrayList<PeopleItem2?>()
    val peopleLiveData = h0_2<ArrayList<PeopleItem2?>>()
    val emptyVisibility = h0_2<Int>()
    val emptyMessage = h0_2<String?>()
    val progressVisibility = h0_2<Int>()

    var isLoading = false
    var nextPageOffset = 0
    /** Whether an unfavourited person leaves the list at once rather than on the next resume. */
    var isRemoveFromList = false
}
