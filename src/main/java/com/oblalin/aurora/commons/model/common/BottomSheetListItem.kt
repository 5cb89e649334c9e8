package com.oblalin.aurora.commons.model.common

/** A choice of a bottom sheet list; the selected one shows a tick, the last one no divider. */
class BottomSheetListItem(
    var title: String? = null,
    var isSelected: Boolean = false,
    var isLastItem: Boolean = false
)
