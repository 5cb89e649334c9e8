package com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter

/** The type-1 drawer host: the shared drawer calls and the SharePoint connection switch. */
interface NavigateListner : com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner {
    fun sharePoint(isConnect: Boolean)
}
