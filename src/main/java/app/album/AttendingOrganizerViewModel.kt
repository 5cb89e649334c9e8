package app.album

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.cache.NamedItem
import app.cache.OrganizerListResponse
import app.scheduler.AppSchedulerProvider
import ui.error.BaseViewModel

/** Paging state and the list of an event's attendees or organizers. */
class AttendingOrganizerViewModel : BaseViewModel() {
    val repository = PageRepository()
    val schedulerProvider = AppSchedulerProvider()

    var isLoading = false
    /** The page to ask for next; -1 once the last page has come. */
    var nextPageToken = 0
    val progressVisibility = MutableLiveData<Int>()
    val organizers = ArrayList<NamedItem>()
    val organizersLiveData = MutableLiveData<ArrayList<NamedItem>>()
    /** The error of a failed page load. */
    val messageLiveData = MutableLiveData<Any?>()

    companion object {
        /** Adds a loaded page (replacing the list when [refresh]) and republishes the list. */
        @JvmStatic
        fun applyBody(viewModel: AttendingOrganizerViewModel, body: OrganizerListResponse, context: Context, refresh: Boolean) {
            viewModel.progressVisibility.value = View.GONE
            if (refresh) viewModel.organizers.clear()
            body.result?.let { viewModel.organizers.addAll(it.listOfItems) }
            viewModel.nextPageToken = body.result?.nextPageToken ?: -1
            viewModel.organizersLiveData.value = viewModel.organizers
        }
    }
}
