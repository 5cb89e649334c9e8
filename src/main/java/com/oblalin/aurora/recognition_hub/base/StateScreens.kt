package com.oblalin.aurora.recognition_hub.base

/** Where an app-config menu state leads (4 shows the menu; 1 to 3 reset and go on). */
interface StateNavigator {
    fun showMenu(activity: BaseActivity)
    fun reset()
    fun navigate(activity: BaseActivity, animate: Boolean)
}
