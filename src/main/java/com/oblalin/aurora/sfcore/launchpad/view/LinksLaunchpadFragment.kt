package com.oblalin.aurora.sfcore.launchpad.view

/** The links tab of the launchpad: one screen serves both app types. */
typealias LinksLaunchpadFragment = com.oblalin.aurora.zeus.launchpad.view.LinksLaunchpadFragment
