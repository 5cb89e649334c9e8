/*
 * Builds the service used for Kaltura requests when an instance is constructed. It uses the base
 * URL from AppPreferences, Gson conversion, RxJava2 call adapters and an OkHttp client with
 * 60-second timeouts. The service is then exposed as api for the upload steps in
 * SessionAwareRepository. registerErrorHandler sets a process-wide RxJava error handler.
 */
package app.kaltura

import com.oblalin.aurora.sfcore.network.RestAPIInterface
import app.config2.AppPreferences
import app.dispatch3.MultiCaseLambda
import callbacks2.FunctionConsumer as ConsumerAdapter
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit

class KalturaRepository : SessionAwareRepository() {
    /**
     * Assigned once in init, so it is set by the time construction finishes.
     */
    val kalturaApi: RestAPIInterface
    /** The same service, as the upload steps name it. */
    override val api: RestAPIInterface get() = kalturaApi

    fun registerErrorHandler() {
        // This replaces any global RxJava error handler set before and affects every stream in the
        // process.
        RxJavaPlugins.setErrorHandler(
            ConsumerAdapter(
                5, MultiCaseLambda.CASE_22
            )
        )
    }

    companion object {
        /**
         * Stays null until a caller assigns an instance.
         */
        var sharedInstance: KalturaRepository? = null
    }

    init {
        val baseUrl: String = AppPreferences.getBaseUrl()
        val clientBuilder = OkHttpClient.Builder()
        // Connect, read and write each get 60 seconds.
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        clientBuilder.readTimeout(60, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        val client = clientBuilder.build()

        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(CallAdapterFactory.create())
        builder.client(client)
        kalturaApi = builder.build().create(RestAPIInterface::class.java)
    }
}
