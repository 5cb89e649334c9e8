package com.oblalin.aurora.recognition_hub.base

import android.os.Bundle
import com.oblalin.aurora.commons.i10.LocaleActivity
import app.feed3.DraleLorComponent
import injection.DaggerRecognitionHubComponent
import javax.inject.Inject
import viewmodel.ViewModelFactory

/**
 * Dependencies are injected from init, which runs during construction and before onCreate.
 */
abstract class BaseActivity : LocaleActivity() {

    @JvmField
    @Inject
    var viewModelFactory: ViewModelFactory? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    init {
        // Each activity builds its own component, so scoped bindings are not shared between
        // activities.
        val component: DraleLorComponent = DaggerRecognitionHubComponent.builder().build()
        component.inject(this)
    }

}
