package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import com.oblalin.aurora.sfcore.NetworkActivity

/**
 * Base of the type-1 drawer screens: the injected REST interface and view-model factory, the
 * screen lock and the network state of NetworkActivity, and the permission requests below it.
 */
abstract class BaseActivity : NetworkActivity()
