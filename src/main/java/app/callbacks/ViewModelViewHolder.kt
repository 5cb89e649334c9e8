package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.pelrinia.RecognitionViewModel
import app.databinding2.ViewModelListItemBinding
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

class ViewModelViewHolder(val binding: ViewModelListItemBinding, val callback: IRecyclerViewClickListener, val viewModel: RecognitionViewModel)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * The value 0 matches the view type RecyclerView.Adapter returns by default.
     */
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
