package survey

import androidx.recyclerview.widget.RecyclerView
import surveybinding.ListItemSurveyMultipleOptionBinding

/** A checkbox row; keeps the adapter so that bind code can read the context it shares. */
class SurveyMultipleOptionViewHolder(
    val adapter: SurveyOptionsAdapter,
    val binding: ListItemSurveyMultipleOptionBinding
) : RecyclerView.ViewHolder(binding.root)
