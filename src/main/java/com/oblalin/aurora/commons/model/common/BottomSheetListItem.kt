package com.oblalin.aurora.commons.model.common

/** A choice of a bottom sheet list; the selected one shows a tick, the last one no divider. */
class BottomSheetListItem(
    var title: String? = null,
    var isSelected: Boolean = false,
    var isLastItem: Boolean = false,
    /** The hub action a menu choice is for, and what it does ([ACTION_GIVE] or [ACTION_DELEGATE]). */
    var delegateItem: com.oblalin.aurora.commons.model.recognition_hub.DelegateItem? = null,
    var action: Int = 0
) {
    companion object {
        const val ACTION_GIVE = 1
        const val ACTION_DELEGATE = 2
    }
}
