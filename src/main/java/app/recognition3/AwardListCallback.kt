/*
 * Reacts to an award list result on the award screen: every case stops the refresh spinner, and
 * case 0 also swaps the new list into the adapter.
 */
package app.recognition3

import com.oblalin.aurora.zeus.recognition.ui.give_recognition.SelectAwardFragment
import app.awards.filter.FeedDiffCallback
import extensions.CommonExtensions

class AwardListCallback(@JvmField val fragment: SelectAwardFragment, @JvmField val caseId: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(caseId){
            0 -> {
                val list = it as List<Nothing>?
                fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                if (list != null) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // indexOf yields -1 when the current selection is absent from the new
                        // list.
                        adapter.selectedPosition = list.indexOf(adapter.viewModel.awardSelection.d())
                        val items = adapter.items
                        // The diff must be computed before items is cleared, or it would compare
                        // against an empty list.
                        val diffResult = CommonExtensions.calculateDiff(FeedDiffCallback(items, list, 1))
                        items.clear()
                        items.addAll(list)
                        diffResult.dispatchUpdatesTo(adapter)
                    }
                }
            }
            else -> fragment.binding!!.swipeRefreshLayout.isRefreshing = false
        }
    }
}
