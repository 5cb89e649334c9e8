package com.oblalin.aurora.commons.interfaces

/** A screen whose status bar takes the brand colour again when the app's configuration changes. */
interface StatusBarColorChangeOnAppConfigEvent
