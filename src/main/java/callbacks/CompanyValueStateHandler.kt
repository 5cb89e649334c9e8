package callbacks

import briletra.DorlaZaAdapter
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment

/**
 * The company value screen's observers, by kind: 0 the shown list (a Pair whose second is the
 * rows), 1 the loading state, 2 a loaded page of values, 3 new suggestions, 4 selection mode.
 */
class CompanyValueStateHandler(private val fragment: CompanyValueFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.binding ?: return
        val adapter = binding.listView.adapter as? DorlaZaAdapter
        when (kind) {
            0 -> {
                val rows = (value as? Pair<*, *>)?.second as? List<*> ?: return
                adapter?.setItems(ArrayList(rows.filterIsInstance<CompanyValueItem>()))
            }
            1 -> if (value != true) {
                // Loading ended: the pull-to-refresh spinner stops and another refresh may start.
                binding.refreshLayout.isRefreshing = false
                fragment.viewModel.refreshing.m(false)
                fragment.viewModel.loadingFlag.m(false)
            }
            2 -> {
                val rows = value as? List<*> ?: return
                adapter?.setItems(ArrayList(rows.filterIsInstance<CompanyValueItem>()))
            }
            // Rows rebind so the suggested values show as selected.
            3 -> adapter?.notifyDataSetChanged()
            else -> {
                fragment.updateTitle()
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
