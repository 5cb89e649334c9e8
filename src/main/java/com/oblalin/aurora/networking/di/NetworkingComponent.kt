/*
 * Dagger singleton component that hands out the Retrofit holders for normal, external AWS and
 * token calls, built from the AnalyticsTag module.
 */
package com.oblalin.aurora.networking.di

import apiservice.ExternalAwsRetrofitHolder
import app.network.ServiceFactory
import apiservice.TokenRetrofitHolder
import dagger.Component
import javax.inject.Singleton
import network2.AnalyticsTag

@Singleton
@Component(modules = [AnalyticsTag::class])
interface NetworkingComponent {

    fun normalApiService(): ServiceFactory?

    fun externalAwsApiService(): ExternalAwsRetrofitHolder?

    fun tokenService(): TokenRetrofitHolder?

    @Component.Builder
    interface Builder {
        // The builder takes no inputs.
        fun build(): NetworkingComponent
    }
}
