package com.oblalin.aurora.sfcore.utils

import android.os.Bundle
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import viewmodel.ViewModelFactory
import injection.AppComponents
import javax.inject.Inject
import app.config2.AppPreferences
import app.awards.UiUtils

/**
 * Base for fragments that use the injected viewModelFactory.
 */
open class BaseFragment : BaseCommonFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setChildFragmentManager(childFragmentManager)
        // viewModelFactory is set only here, so it cannot be used before onCreate. UiUtils is
        // handed this fragment's child fragment manager each time a fragment is created.
        AppComponents.builder().networkModule(retrofit2.a_2()).build().inject(this)
    }

    fun updateActivityUi(enableHeader: Boolean) {
        (context as? Home_BaseActivity)?.apply {
            firebaseHelper.initialize()
            updateNotificationCount(AppPreferences.getNotificationCount())
            mainBackground?.setBackgroundColor(AppPreferences.getPrimaryBrandColor())
            initPrefs()
            if (!enableHeader) {
                isPrimaryColorApplied()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
