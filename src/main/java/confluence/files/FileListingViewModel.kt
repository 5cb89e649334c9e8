/*
 * Holds a file listing screen's state: a repository, the loaded files, one fetching flag and
 * strings for the search query and next page token. startRefresh runs ClearLoadingLambda in
 * viewModelScope on the main dispatcher, and showError sends failures to the base network-failure
 * dialog.
 */
package confluence.files

import android.content.Context
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import ui.error.BaseViewModel
import app.home.LocalDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileListingViewModel : BaseViewModel(null) {

    val repository = LocalDataRepository()
    val loadingState = h0_2<ArrayList<Any>>()
    var files = ArrayList<Any>()
    var isFetching = false
    var searchQuery = ""
    var nextPageToken = ""

    /** The screens' names for [isFetching]. */
    var isSearching: Boolean
        get() = isFetching
        set(value) { isFetching = value }
    /**
     * Setting isSearching or isLoading writes isFetching, so all three always read the same value.
     */
    var isLoading: Boolean
        get() = isFetching
        set(value) { isFetching = value }

    fun startRefresh() {
        viewModelScope.launch(Dispatchers.Main) {
            ClearLoadingLambda(this@FileListingViewModel).invoke()
        }
    }

    /** A failed listing is shown as the base network-failure dialog. */
    fun showError(context: Context, throwable: Throwable) = showNetworkFailError(context, throwable)
}
