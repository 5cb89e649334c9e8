/*
 * Turns clicks on the expertise screen into actions on its fragment, with one listener class
 * reused for several views and the action chosen by the integer actionId given at construction.
 * Ids 0 to 2 control the search field's keyboard, cursor and focus. Id 3 opens the recognition
 * screen with the current selection. Any other id switches the view model into selection mode.
 */
package calrizo

import android.view.View

import com.oblalin.aurora.sfcore.expertise.CalriZoFragment

import extensions.showKeyboard

import java.util.ArrayList

import app.awards.UiUtils

class CalriZoClickListener(val fragment: CalriZoFragment,
                                 val actionId: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                fragment.binding.searchLayout.searchEditText.showKeyboard()
            }
            1 -> {
                fragment.binding.searchLayout.searchEditText.isCursorVisible = true
            }
            2 -> {
                fragment.binding.searchLayout.searchEditText.showKeyboard()
                UiUtils.hideKeyboard(fragment.binding.searchLayout.searchEditText)
                fragment.binding.searchLayout.searchEditText.isCursorVisible = false
                fragment.binding.searchLayout.searchEditText.clearFocus()
            }
            3 -> {
                // The selected map's values are copied into a new ArrayList, so a null selection
                // still passes an empty list.
                fragment.listener?.openGiveRecognitionScreen(ArrayList(fragment.viewModel.selectedExpertise.value?.values ?: ArrayList()))
            }
            else -> {
                // A null selectionMode counts as false, so the value is assigned only when it is
                // false or unset.
                if(!(fragment.viewModel.selectionMode.value ?: false)){
                    fragment.viewModel.selectionMode.value = true
                }
            }
        }
    }

}
