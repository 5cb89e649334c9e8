package handlers

import android.content.Context
import android.view.View
import filelisting.FavouriteFileViewModel
import com.simpplr.cb.envestnet.R

/** A failed load of a list ([kind] 14: the type-2 file search): loading ends and an empty list says so. */
class ViewModelCallback(private val kind: Int, private val viewModel: FavouriteFileViewModel, private val context: Context) :
    (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? {
        viewModel.isLoading = false
        viewModel.loadingVisibility.value = View.GONE
        viewModel.errorState.value = error
        if (viewModel.items.isEmpty()) {
            viewModel.noDataVisibility.value = View.VISIBLE
            viewModel.emptyMessage.value = context.getString(
                if (error.message == "ERROR_INTERNETCONNECTION") R.string.internet_fail else R.string.error_something_went_wrong
            )
        }
        return null
    }
}
