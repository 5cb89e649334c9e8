package app.feed3

import app.devicetoken.AppDialogs
import com.oblalin.aurora.zeus.di.components.NetworkComponent
import retrofit2.a_2

/** Builds the type-2 network component (NetworkInjector) on the Retrofit module given. */
class DaggerAppComponent private constructor() {

    @JvmField
    var networkModule: a_2? = null

    fun build(): NetworkComponent {
        val factory = AppDialogs()
        factory.holder = networkModule
        return factory.createApiService()
    }

    companion object {
        @JvmStatic
        fun builder(): DaggerAppComponent = DaggerAppComponent()
    }
}
