package com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter

/** The type-1 drawer host; the same calls as the shared drawer listener. */
interface NavigateListner : com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner
