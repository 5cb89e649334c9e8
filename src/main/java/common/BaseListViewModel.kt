package common

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import app.context.BaseApplication
import com.simpplr.cb.envestnet.R
import ui.error.BaseViewModel

/**
 * Base of the paged list view models (sites): the list's loading, loader and empty states, and
 * what a failed load shows.
 */
open class BaseListViewModel(repository: Any?) : BaseViewModel(repository) {

    /** Visibility of the empty (or error) state that stands in for the list. */
    val emptyStateVisibility = MutableLiveData<Int>()

    /** Visibility of the loader row at the end of a list that loads its next page. */
    val loaderVisibility = MutableLiveData<Int>()

    /** Whether a load is running. */
    val loadingLiveData = h0_2<Boolean>()

    /** The text of the empty (or error) state. */
    val emptyStateText = MutableLiveData<String>()

    /**
     * A failed load: with nothing shown yet the error stands in for the list; a failed next page
     * ([append]) keeps the list and tells the user in a dialog.
     */
    fun handleLoadError(context: Context, error: Throwable, itemCount: Int, append: Boolean) {
        loadingLiveData.m(false)
        loaderVisibility.value = View.GONE
        if (itemCount == 0 && !append) {
            showError(context, error)
        } else if (append) {
            showNetworkFailError(context, error)
        }
    }

    /** The same, for a failure met where no context is at hand. */
    fun reportError(error: Throwable, itemCount: Int, append: Boolean) =
        handleLoadError(BaseApplication.instance, error, itemCount, append)

    /** Shows the empty state with the message that fits the error. */
    fun showError(context: Context, error: Throwable) {
        val message = error.message ?: ""
        emptyStateText.value = when {
            message.contains("ERROR_INTERNETCONNECTION") || message.contains("ERROR_TIMEOUT") ->
                context.getString(R.string.internet_fail_pull_down)
            message.contains("ERROR_SERVICE_NOT_AVAILABLE") -> context.getString(R.string.connection_failed)
            else -> context.getString(R.string.common_no_list_item)
        }
        emptyStateVisibility.value = View.VISIBLE
    }
}
