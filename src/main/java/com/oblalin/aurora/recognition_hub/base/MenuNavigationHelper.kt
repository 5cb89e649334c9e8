package com.oblalin.aurora.recognition_hub.base

/** Where a chosen menu id takes a screen: its drawer, or back to the home shell. */
class MenuNavigationHelper(private val dialogs: StateDialogManager) {

    /** The navigation drawer of the screen. */
    fun showMenu(activity: BaseActivity) = activity.handleMenu(true)

    /** Prompts still shown over the screen go before it navigates. */
    fun reset() = dialogs.dismissDialogs()

    /** Back to the home shell, closing the screens above it; [animate] keeps the transition. */
    fun navigate(activity: BaseActivity, animate: Boolean) = activity.handleHomeClick(animate)
}
