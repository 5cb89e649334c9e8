/*
 * Handles values observed by the award types filter fragment, with the branch fixed by caseId at
 * construction: 0 takes a list of award items, 1 a completion signal, 2 a selection reset, and any
 * other id a loading flag. Cases 0 and 1 always stop the pull-to-refresh spinner, while the last
 * branch stops it only when loading has ended.
 */
package app.awards.callbacks

import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.recognition_hub.profile_awards.ui.AwardTypesFilterFragment

// caseId picks which of the fragment's observers this instance acts as.
class AwardTypesFilterCallback(
    val fragment: AwardTypesFilterFragment,
    val caseId: Int
):(Any?) -> Unit {
    override fun invoke(t: Any?) {
        when(caseId){
            0 ->{
                // A null list still stops the spinner but leaves the adapter's items untouched.
                val items = t as List<AwardItem>?
                fragment.binding!!.refreshLayout.isRefreshing = false
                items?.let {
                    fragment.adapter?.setItems(it)
                    // Runs after setItems, so it works on the list just set.
                    fragment.adapter?.syncSelection()
                }
            }
            1 ->{
                val t= t as Void?
                fragment.binding!!.refreshLayout.isRefreshing = false
            }
            2 ->{
                val t = t as Boolean?
                fragment.adapter?.clearSelection()
                // The Boolean value is never read; clearing the adapter's selection comes first,
                // then null is passed to j on previousSelectedItem.
                fragment.viewModel.previousSelectedItem.j(null)
            }
            else ->{
                // Any id outside 0 to 2 expects a non-null Boolean, and true leaves the spinner as
                // it is.
                val isLoading = t as Boolean
                if (!isLoading) fragment.binding!!.refreshLayout.isRefreshing = false
            }
        }
    }
}
