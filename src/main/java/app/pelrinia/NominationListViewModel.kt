/*
 * Holds the paging fields for a voters list, with observable flags for the screen, and loads
 * through CollectNominationsLambda.
 */
package app.pelrinia

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.h0_2
import app.base.BaseViewModel
import app.image.OneShotLiveData
import app.network.flow.AppConfig
import com.oblalin.aurora.commons.model.people.PeopleItem

class NominationListViewModel(val repository: AppConfig) : BaseViewModel(null) {

    /**
     * items is a plain list, so observers only see changes through the nominations holder.
     */
    val items = ArrayList<PeopleItem>()
    val nominations = h0_2<ArrayList<PeopleItem>>()
    val errorState = ObservableBoolean()
    val refreshState = ObservableBoolean()
    val nominationsLoading = h0_2<Boolean>()
    val hasLoaded = h0_2<Boolean>()
    val pagingState = OneShotLiveData<Boolean?>()
    var pageIndex = 0
    /**
     * The page size is fixed at 16 per request.
     */
    val pageSize = 16
    var isLoading = false
    var hasMore = false

    /** A page of the voters of [userId] in the instance; a refresh replaces the list. */
    suspend fun fetchVoters(nominationInstanceId: String, userId: String, refresh: Boolean) {
        // The lambda is built with this view model and invoked at once, so it runs inside the
        // caller's coroutine.
        CollectNominationsLambda(this, nominationInstanceId, userId, refresh)()
    }
}
