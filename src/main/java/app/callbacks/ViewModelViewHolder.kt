/*
 * Recycler view holder pairing a nomination adapter binding with a click callback and a
 * RecognitionViewModel; DEFAULT_VIEW_TYPE names the view type 0.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfRecognitionHubNominationAdapterBinding

class ViewModelViewHolder(val binding: SfRecognitionHubNominationAdapterBinding, val callback: IRecyclerViewClickListener<*>, val viewModel: RecognitionViewModel)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
