/*
 * Declares the singleton-scoped injector graph built from the listed modules, filling @Inject
 * fields of the base fragment, the pulse survey activity and the alert presenter.
 */
package com.oblalin.aurora.survey.di

import analytics.events.AnalyticsTracker
import app.bootstrap.AppBootstrap
import com.oblalin.aurora.survey.base.BaseFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import dagger.Component
import io.SurveyAlertPresenter
import javax.inject.Singleton
import logging.Logger
import network2.AnalyticsTag
import retrofit2.a_2

/**
 * Singleton scope shares bindings only within one built component instance, and each injected
 * class shown builds its own instance.
 */
@Singleton
@Component(
        modules = [
            Logger::class,
            AppBootstrap::class,
            AnalyticsTag::class,
            AnalyticsTracker :: class,
                a_2::class,
        ]
)

interface SurveyComponent {
    fun inject(baseFragment: BaseFragment)
    fun inject(pulseSurveyActivity: PulseSurveyActivity)
    fun inject(surveyAlertUtils: SurveyAlertPresenter)
}
