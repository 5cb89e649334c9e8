/*
 * Gives recognition-hub fragments a ViewModelFactory, injected at construction from a freshly
 * built component, so it is set before any lifecycle callback runs.
 */
package com.oblalin.aurora.recognition_hub.base

import com.oblalin.aurora.commons.base.BaseCommonFragment
import app.feed3.DraleLorComponent
import injection.DaggerRecognitionHubComponent
import javax.inject.Inject
import viewmodel.ViewModelFactory

open class BaseFragment : BaseCommonFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    init {
        val component: DraleLorComponent = DaggerRecognitionHubComponent.builder().build()
        component.inject(this)
    }
}
