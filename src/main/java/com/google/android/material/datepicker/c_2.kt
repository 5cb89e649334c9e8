package com.google.android.material.datepicker

import android.view.View
import app.paging2.CompanyValueClickListener
import app.ui.ViewUtils
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment

/** Focus changes of the app's search fields; [f] picks the screen that [target] is. */
class c_2(private val target: Any, private val f: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (f) {
            // Focusing the value search enters search mode, as a tap on the field does.
            5 -> if (hasFocus) CompanyValueClickListener(target as CompanyValueFragment, 1).onClick(view)
            // Focusing the People search asks for its search mode, as type 2's does.
            7 -> if (hasFocus) (target as com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment).focusSearchField()
            // The hint label gives way to the award search text while the field has focus.
            10 -> {
                val binding = (target as SelectAwardFragment).binding ?: return
                if (hasFocus) {
                    ViewUtils.hideView(binding.textHint)
                } else if (binding.editSearch.text.isNullOrEmpty()) {
                    ViewUtils.showView(binding.textHint)
                }
            }
        }
    }
}
