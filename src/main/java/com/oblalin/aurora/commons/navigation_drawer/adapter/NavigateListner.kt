package com.oblalin.aurora.commons.navigation_drawer.adapter

/** The drawer's host: taps on drawer rows, the profile header and the close control. */
interface NavigateListner {
    fun itemClicked(itemName: String)
    fun profileItemClicked()
    fun selectItem(position: Int)
    fun closeDrawer()
}
