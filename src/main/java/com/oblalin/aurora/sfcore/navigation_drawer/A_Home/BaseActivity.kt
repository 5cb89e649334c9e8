package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.activity.BasePermissionActivity

/**
 * Base of the type-1 drawer screens: the permission requests and offline bar of its bases, and
 * the factory their view models come from.
 */
abstract class BaseActivity : BasePermissionActivity() {

    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = ViewModelProvider.NewInstanceFactory()
}
