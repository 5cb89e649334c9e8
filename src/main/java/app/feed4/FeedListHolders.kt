package app.feed4

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseAwardBinding
import app.databinding.TitleRowBinding
import com.oblalin.aurora.commons.model.recognition.AwardItem

/** Award row of the award filter list (viewType 0). */
class AwardViewHolder(val adapter: FeedListAdapter, val binding: BaseAwardBinding, val parentView: ViewGroup) :
    RecyclerView.ViewHolder(binding.root) {
    /** The award this row shows. */
    val boundItem: AwardItem?
        get() = (adapter.items as ArrayList<*>).getOrNull(bindingAdapterPosition) as AwardItem?
}

/** Company row of the company filter list (viewType 1). */
class CompanyViewHolder(val adapter: FeedListAdapter, val binding: TitleRowBinding, val parentView: ViewGroup) :
    RecyclerView.ViewHolder(binding.root) {
    /** The company this row shows. */
    val boundItem: AwardItem?
        get() = (adapter.items as ArrayList<*>).getOrNull(bindingAdapterPosition) as AwardItem?
}

// The row views under the names the list code reads them by.
val BaseAwardBinding.txtDesc: TextView get() = descText
val BaseAwardBinding.layCheckbox: LinearLayout get() = checkboxLayout
val BaseAwardBinding.imgRadioFill: ImageView get() = radioFill
val TitleRowBinding.layCheckbox: LinearLayout get() = checkboxLayout
val TitleRowBinding.imgRadioFill: ImageView get() = radioFillImage
