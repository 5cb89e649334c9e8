package app.kaltura

import com.oblalin.aurora.sfcore.network.RestAPIInterface
import app.config2.AppPreferences
import app.dispatch3.MultiCaseLambda
import handlers.ConsumerAdapter
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactory
import okhttp3.b0_2
import okhttp3.c0_2
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.o0_2

class KalturaRepository : SessionAwareRepository() {
    val kalturaApi: RestAPIInterface

    fun registerErrorHandler() {
        // This handler is global to RxJava, replacing any earlier one for the whole process;
        // errors with no subscriber to receive them go here.
        RxJavaPlugins.setErrorHandler(
            ConsumerAdapter(
                5, MultiCaseLambda.INSTANCE
            )
        )
    }

    companion object {
        var sharedInstance: KalturaRepository? = null
    }

    init {
        // The base URL is read once here, so a later change only applies to a new instance.
        val baseUrl: String = AppPreferences.getBaseUrl()
        val clientBuilder = b0_2()
        // b, c and e each get 60 seconds.
        clientBuilder.b(60, TimeUnit.SECONDS)
        clientBuilder.c(60, TimeUnit.SECONDS)
        clientBuilder.e(60, TimeUnit.SECONDS)
        val client = c0_2(clientBuilder)

        val builder = o0_2()
        builder.b(baseUrl)
        builder.d.add(GsonConverterFactory.create())
        builder.a(CallAdapterFactory.create())
        builder.b = client
        // kalturaApi is built from this repository's own client, separate from the inherited api.
        kalturaApi = builder.c().b(RestAPIInterface::class.java)
    }
}
