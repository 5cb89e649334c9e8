/*
 * Handles values observed by the DorlaZa filter fragment, with the branch fixed by caseId at
 * construction: 0 takes a list of award items, 1 a completion signal, 2 a selection reset, and any
 * other id a loading flag. The list branch also passes View.GONE to loaderVisibility and hides the
 * no-results text. The reset branch works on selectedItem instead of previousSelectedItem.
 */
package app.awards.callbacks

import android.view.View
import app.ui.ViewUtils
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.recognition_hub.profile_awards.ui.DorlaZaFilterFragment

// caseId picks which of the fragment's observers this instance acts as.
class DorlaZaFilterCallback(
    val fragment: DorlaZaFilterFragment,
    val caseId: Int
):(Any?) -> Unit {
    override fun invoke(t: Any?) {
        when(caseId){
            0 ->{
                val items = t as List<AwardItem>?
                fragment.viewModel.loaderVisibility.j(View.GONE)
                ViewUtils.hideView(fragment.binding!!.noresultstextview)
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
                // The Boolean value is never read, and only the selection is reset.
                fragment.viewModel.selectedItem.j(null)
            }
            else ->{
                // True leaves the spinner running, and false stops it.
                val isLoading = t as Boolean
                if (!isLoading) fragment.binding!!.refreshLayout.isRefreshing = false
            }
        }
    }
}
