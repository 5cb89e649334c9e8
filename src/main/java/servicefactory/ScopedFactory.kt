/*
 * On each get, picks the app type 2 service interface for its kind and has the provider's Retrofit
 * create it. The module is held alongside but plays no part in the choice.
 */
package servicefactory

import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService
import com.oblalin.aurora.zeus.network.IListenerSuitService
import com.oblalin.aurora.zeus.network.RestAPIInterface
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.a_2

/**
 * The Retrofit services of app type 2, each made from the Retrofit of [retrofitProvider]: kinds
 * 0, 5 and 6 RestAPIInterface, 1 IListenerSuitService, 2 IRestExternalApiService, 3 and 4
 * IRestApiService.
 */
class ScopedFactory(
    private val module: a_2,
    private val retrofitProvider: Provider<*>,
    private val kind: Int
) : Factory<Any> {

    override fun get(): Any {
        // The provider is untyped, so its value is cast; anything other than a Retrofit throws
        // ClassCastException.
        val retrofit = retrofitProvider.get() as Retrofit
        // Any kind without a branch of its own goes to the else and gets RestAPIInterface: 0, 5
        // and 6, but also 9 or -1.
        return when (kind) {
            1 -> retrofit.create(IListenerSuitService::class.java)
            2 -> retrofit.create(IRestExternalApiService::class.java)
            3, 4 -> retrofit.create(IRestApiService::class.java)
            else -> retrofit.create(RestAPIInterface::class.java)
        }
    }
}
