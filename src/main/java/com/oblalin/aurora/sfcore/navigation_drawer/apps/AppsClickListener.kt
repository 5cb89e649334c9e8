package com.oblalin.aurora.sfcore.navigation_drawer.apps

import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp

/** Told of a tap on a launchpad app. */
interface AppsClickListener {
    fun onClick(app: ListOfApp)
}
