package app.feed3

import di.network.NetworkComponentImpl
import network2.AnalyticsTag
import retrofit2.a_2
import shared.ContentListBuilder

/** Builder of app type 1's network component; a Retrofit module not set is made afresh. */
class AppComponentBuilder {

    @JvmField
    var retrofitModule: a_2? = null

    /** Sets the Retrofit module; returns this builder. */
    fun networkModule(module: a_2): AppComponentBuilder {
        retrofitModule = module
        return this
    }

    fun build(): NetworkComponentImpl =
        NetworkComponentImpl(retrofitModule ?: a_2(), AnalyticsTag(0), ContentListBuilder(1))
}
