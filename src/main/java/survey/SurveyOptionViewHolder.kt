/*
 * Row holder for single-choice survey options. It keeps the owning adapter so bindOption can read
 * the adapter's context.
 */
package survey

import androidx.recyclerview.widget.RecyclerView

import surveybinding.ListItemSurveyOptionsBinding

class SurveyOptionViewHolder(
    val adapter: SurveyOptionsAdapter,
    val binding: ListItemSurveyOptionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
