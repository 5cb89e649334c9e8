package ui.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row that only takes room: the dashboard's loading row, or a list's header or spacing row. */
class SpacerViewHolder(val binding: ViewDataBinding, val context: Context?) :
    RecyclerView.ViewHolder(binding.root) {

    /** A header or spacing row ([kind] 0) of a list outside the dashboard. */
    constructor(binding: ViewDataBinding, kind: Int) : this(binding, null as Context?)
}
