/*
 * On each get, picks the app type 1 service interface for its kind and has the provider's Retrofit
 * create a new proxy for it.
 */
package services

import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService
import com.oblalin.aurora.sfcore.network.RestAPIInterface
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.a_2

/**
 * The Retrofit services of app type 1, each made from the Retrofit of [retrofitProvider]: kinds 0
 * and 6 RestAPIInterface, 1 IRestExternalApiService, 2 IRestApiService, 3 to 5 IRestAwsEnvService.
 */
class RetrofitServiceFactory(
    private val module: a_2,
    private val retrofitProvider: Provider<*>,
    private val kind: Int
) : Factory<Any> {

    override fun get(): Any {
        // The untyped provider value is cast; anything other than a Retrofit throws
        // ClassCastException.
        val retrofit = retrofitProvider.get() as Retrofit
        // Only 0, 1, 2 and 6 are named, so 3 to 5 and any other number, such as 7 or -1, reach the
        // else and get IRestAwsEnvService.
        return when (kind) {
            0, 6 -> retrofit.create(RestAPIInterface::class.java)
            1 -> retrofit.create(IRestExternalApiService::class.java)
            2 -> retrofit.create(IRestApiService::class.java)
            else -> retrofit.create(IRestAwsEnvService::class.java)
        }
    }
}
