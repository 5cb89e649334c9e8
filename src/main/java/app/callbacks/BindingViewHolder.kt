/*
 * Holds a clickable list item binding together with a click callback for a recycler view row, and
 * takes link clicks through an empty handler.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ClickableListItemBinding
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

class BindingViewHolder(val binding: ClickableListItemBinding, val callback: IRecyclerViewClickListener<Any>)
    : RecyclerView.ViewHolder(binding.root), LinksClickInterface {

    override fun clickedLink(link: String?, position: Int) {

    }
}
