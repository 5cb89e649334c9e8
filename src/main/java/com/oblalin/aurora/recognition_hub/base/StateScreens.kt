package com.oblalin.aurora.recognition_hub.base

/** The screens an app-config state asks for (state 4 no access, 3 maintenance, 1 and 2 a forced or optional update). */
interface StateDialogs {
    fun showNoAccessScreen(activity: BaseActivity)
    fun dismissDialogs()
    fun showMaintenanceDialog(activity: BaseActivity, fromSplash: Boolean)
    fun showUpdateDialog(activity: BaseActivity, force: Boolean)
}

/** Where an app-config menu state leads (4 shows the menu; 1 to 3 reset and go on). */
interface StateNavigator {
    fun showMenu(activity: BaseActivity)
    fun reset()
    fun navigate(activity: BaseActivity, animate: Boolean)
}
