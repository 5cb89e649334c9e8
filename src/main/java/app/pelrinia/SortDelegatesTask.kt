package app.pelrinia

import android.os.Build
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import app.recognition4.ComparatorAdapter
import delegates.DelegateItemFunction

/**
 * Sorts the current delegate list on API 24 and above, publishes the selected item
 * and the list, and sets the submit step to 2.
 */
suspend fun SortDelegatesTask(viewModel: RecognitionViewModel, it: DelegateItem) {
    // The cast allows null, so a missing list skips sorting and is published as null.
    val list = viewModel.successState.d() as ArrayList<DelegateItem>?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && list != null) {
        // Below API 24 the list keeps its current order.
        list.sortWith(ComparatorAdapter(5, DelegateItemFunction(it, 2)))
    }
    viewModel.warningState.j(it)
    viewModel.successState.j(list)                      // Save sorted list
    viewModel.submitState.j(2)
}
