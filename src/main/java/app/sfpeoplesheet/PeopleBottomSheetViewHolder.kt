package app.sfpeoplesheet

import androidx.recyclerview.widget.RecyclerView
import app.sfbinding.SfPeopleListItemBottomSheetBinding

/** People row holder of a bottom sheet list. */
class PeopleBottomSheetViewHolder(val binding: SfPeopleListItemBottomSheetBinding) : RecyclerView.ViewHolder(binding.root)
