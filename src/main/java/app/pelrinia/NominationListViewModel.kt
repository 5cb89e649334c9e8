package app.pelrinia

import androidx.lifecycle.h0_2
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
    val nominations = h0_2<Any>()
    val errorState = h0_2<Any>()
    val pagingState = OneShotLiveData<Boolean?>()
    var pageIndex = 0
    val pageSize = 16
    var isLoading = false
    var hasMore = false
}
