package app.pelrinia

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.image.OneShotLiveData
import app.config.AppConfig
import com.oblalin.aurora.commons.model.people.PeopleItem

class NominationListViewModel(val repository: AppConfig) : BaseViewModel(null) {

    /**
     * Paging state for the list. pageIndex starts at zero, and each page holds pageSize (16)
     * items.
     */
    val items = ArrayList<PeopleItem>()
    val nominations = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()
    val pagingState = OneShotLiveData<Boolean?>()
    var pageIndex = 0
    val pageSize = 16
    var isLoading = false
    var hasMore = false
}
