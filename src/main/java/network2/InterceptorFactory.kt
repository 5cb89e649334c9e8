/*
 * A Dagger factory that builds a network client object on each get, with its shape chosen by type.
 * Type 0 wraps an OkHttpClient that carries the interceptor in a Retrofit with a Gson converter;
 * every other type returns the OkHttpClient itself.
 */
package network2

import dagger.internal.Factory
import interceptors.BaseInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Type 0 provides a Retrofit instance, any other type an OkHttpClient with 60 second timeouts. */
class InterceptorFactory(
    private val module: AnalyticsTag,
    private val clientProvider: Provider<*>,
    private val interceptorProvider: Provider<*>,
    private val type: Int
) : Factory<Any> {

    override fun get(): Any {
        return when (type) {
            0 -> {
                // For type 0, clientProvider must supply a BaseInterceptor and interceptorProvider
                // an OkHttpClient.Builder. The else branch expects the reverse, and a mismatch
                // makes the cast throw ClassCastException.
                val client = clientProvider.get() as BaseInterceptor
                val baseUrl = "https://intranet.example"
                val builder = interceptorProvider.get() as OkHttpClient.Builder
                builder.followRedirects(true)
                builder.addInterceptor(client)
                val httpClient = builder.build()
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build()
            }
            else -> {
                val client = clientProvider.get() as OkHttpClient.Builder
                val interceptor = interceptorProvider.get() as BaseInterceptor
                // The connect, read and write timeouts are each set to 60 seconds on the provided
                // builder before build, so the built client uses all three.
                client.connectTimeout(60, TimeUnit.SECONDS)
                client.readTimeout(60, TimeUnit.SECONDS)
                client.writeTimeout(60, TimeUnit.SECONDS)
                client.addInterceptor(interceptor)
                val httpClient = client.build()
                httpClient
            }
        }
    }
}
