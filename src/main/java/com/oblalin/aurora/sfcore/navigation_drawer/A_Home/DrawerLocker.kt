package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.view.View

/** A host whose side drawer its screens can lock shut and release again; its title, and its bottom bar if it has one. */
interface DrawerLocker {
    fun lockDrawer()
    fun unlockDrawer()
    fun setToolbarTitle(title: String?) {}
    val drawerFooter: View? get() = null
}
