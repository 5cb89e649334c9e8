/*
 * Click handler for the award search field, chosen by kind: 0 shows the keyboard, 1 focuses the
 * field, and any other kind hides the keyboard and calls filterAwards with an empty query.
 */
package app.recognition.callbacks

import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import app.util.ListUtils

class AwardSearchClickListener(private val fragment: SelectAwardFragment,private val kind:Int):
    View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind){
            0->{
                ListUtils.showKeyboard(fragment.binding!!.editSearch)
            }
            1->{
                fragment.binding!!.editSearch.requestFocus()
            }
            else ->{
                AppUtils.hideKeyboard(fragment.binding!!.editSearch)
                fragment.viewModel.filterAwards("",true)
            }
        }
    }
}
