/*
 * Row holder keeping a sheet item binding together with the click listener its row reports to.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseSheetItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class CallbackBindingHolder(val binding: BaseSheetItemBinding, val callback: IRecyclerViewClickListener<*>) : RecyclerView.ViewHolder(binding.root)
