package handlers

import app.feed6.SiteListViewModel
import com.oblalin.aurora.commons.model.home.Latest
import io.reactivex.functions.Consumer

/**
 * The sites kept on the device (the recently visited ones), shown while the list can't be loaded:
 * a first page replaces the kept rows, a later one adds to them.
 */
class OfflineSitesCallback(
    private val isFirstPage: Boolean,
    private val viewModel: SiteListViewModel,
    private val kind: Int
) : Consumer<Any?> {

    override fun accept(result: Any?) {
        val sites = (result as? List<*>)?.filterIsInstance<Latest>() ?: emptyList()
        if (isFirstPage) {
            viewModel.segmentSitesCache.clear()
        }
        viewModel.segmentSitesCache.addAll(sites)
        viewModel.sitesLiveData.value = ArrayList(viewModel.segmentSitesCache)
    }
}
