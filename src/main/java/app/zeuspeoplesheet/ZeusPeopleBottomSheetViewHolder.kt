package app.zeuspeoplesheet

import androidx.recyclerview.widget.RecyclerView
import app.binding.PeopleListItemBottomSheetCommonBinding

/** People row holder of a bottom sheet list. */
class ZeusPeopleBottomSheetViewHolder(val binding: PeopleListItemBottomSheetCommonBinding) : RecyclerView.ViewHolder(binding.root)
