/*
 * Handles results for the award selection screen: index 0 applies a new award list to the adapter
 * through a diff, and any other index just stops the refresh spinner.
 */
package app.recognition.callbacks

import app.util4.AppUtils
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import diff.AwardDiffCallback

class AwardListCallback(private val fragment: SelectAwardFragment, private val index: Int):Function1<Any?,Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0->{
                val showList = p1 as List<*>?
                fragment.binding!!.refreshLayout.isRefreshing = false
                if (showList != null) {
                   val awards = fragment.adapter
                        if (awards != null) {

                            // The selected position is where the selected award sits in the new
                            // list, or -1 when that award is absent from it.
                            awards.selectedPosition =  awards.viewModel.selectedAward.d().let { showList.indexOf(it) }

                            val oldList = awards.awards
                            // The diff has to be computed before the old list is cleared below.
                            val result = AppUtils.calculateDiff(AwardDiffCallback(oldList, showList, 4))
                            oldList.clear()
                            oldList.addAll(showList as Collection<Nothing>)
                            result.dispatchUpdatesTo(awards)
                        }

                }
            }
            else->{
                p1 as Void?
                fragment.binding!!.refreshLayout.isRefreshing = false
            }
        }

    }
}
