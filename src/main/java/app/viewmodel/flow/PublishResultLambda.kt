/*
 * Hands a finished company value page back to the view model. If display appending was requested
 * and the page is empty, showError is queued on the main dispatcher. In every case the load-more
 * flag and items then go to selectedIdsHolder, and false goes to pendingFlag.
 */
package app.viewmodel.flow

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class PublishResultLambda(
    private val companyValueViewModel: CompanyValueViewModel,
    private val items: ArrayList<CompanyValueItem?>,
    private val appendToDisplay: Boolean,
    private val isLoadMore: Boolean
) {
    suspend fun run() {
        if (appendToDisplay && items.isEmpty()) {
            val scope = companyValueViewModel.viewModelScope
            // launch does not suspend run, so the pair below is published without waiting for the
            // error to show.
            scope.launch(Dispatchers.Main) {
                val throwable = Throwable("Genric")
                val displaySize = companyValueViewModel.displayItems.size
                val hasNextPageToken = companyValueViewModel.selectedIndex > 0
                companyValueViewModel.showError(throwable, displaySize, hasNextPageToken)
            }
        }
        companyValueViewModel.selectedIdsHolder.j(Pair(isLoadMore, items))
        companyValueViewModel.pendingFlag.j(false)
    }
}
