package app.peoplesheet

import androidx.recyclerview.widget.RecyclerView
import app.binding.PeopleListItemBottomSheetCommonBinding

/** People row holder of a bottom sheet list. */
class PeopleBottomSheetCommonViewHolder(val binding: PeopleListItemBottomSheetCommonBinding) : RecyclerView.ViewHolder(binding.root)
