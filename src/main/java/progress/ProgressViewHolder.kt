package progress

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemProgressBarCommonBinding

/** Loading row: the adapter shows or hides [binding]'s progress bar. */
class ProgressViewHolder(val binding: ItemProgressBarCommonBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.root)
