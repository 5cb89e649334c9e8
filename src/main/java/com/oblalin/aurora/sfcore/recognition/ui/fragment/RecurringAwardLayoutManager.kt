package com.oblalin.aurora.sfcore.recognition.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition.AwardItem

// The layout manager does not use the context, so none is passed
class RecurringAwardLayoutManager(private val list: ArrayList<AwardItem>) : LinearLayoutManager(null, HORIZONTAL, false) {
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // With more than one item, each is a fifteenth narrower than the list, e.g. 300 px gives
        // 280; all params are accepted.
        if (list.size > 1) lp.width = width - width/15
        return true
    }
}
