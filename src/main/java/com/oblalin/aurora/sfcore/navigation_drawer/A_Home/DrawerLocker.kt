package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

/** A host whose side drawer its screens can lock shut and release again. */
interface DrawerLocker {
    fun lockDrawer()
    fun unlockDrawer()
}
