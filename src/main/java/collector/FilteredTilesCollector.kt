/*
 * Turns each emission into a call on the home view model. A success event's rows are passed on
 * with the refresh flag and the section filter. An error resource is set as the error event, and
 * other values are ignored.
 */
package collector

import app.home2.HomeViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import imageloading.HomeSectionType
import kotlinx.coroutines.flow.FlowCollector
import results.AppInstalledEvent

/** Hands a built batch of the home's fixed sections ([filter]) to the home view model. */
class FilteredTilesCollector(
    private val filter: HomeSectionType,
    private val viewModel: HomeViewModel,
    private val isRefresh: Boolean,
    private val showMustReadBadge: Boolean,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is AppInstalledEvent -> {
                // Data that is not a list, or holds other types, gives an empty or shorter row
                // list instead of failing.
                val rows = (value.data as? List<*>)?.filterIsInstance<HomeBaseModel>().orEmpty()
                viewModel.handleBatchResult(rows, isRefresh, filter)
            }
            is Resource.Error<*> -> viewModel.errorEvent.value = value.throwable ?: Throwable(value.message)
        }
    }
}
