/*
 * A Dagger factory that builds a new Retrofit on every get, with base URL, client and converters
 * chosen by type. Types 0, 1 and 2 take an OkHttpClient.Builder. They pick a URL stored in
 * SessionStore, else a remote config string once PrefsHolder reports it ready, else a fallback,
 * then add a logging interceptor at BODY level and build the client themselves. Every other type
 * takes an already built OkHttpClient and bases its URL on a0_2.u(). Every branch makes the base
 * URL end in "/" before Retrofit sees it.
 */
package network2

import app.context.BaseApplication
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactory
import com.google.gson.GsonBuilder
import database.DatabaseManager
import dagger.internal.Factory
import httplog.LogLevel
import javax.inject.Provider
import kotlinx.coroutines.a0_2
import app.netlog.LoggingInterceptor
import app.netlog.LoggingInterceptor2
import okhttp3.OkHttpClient
import prefs.PrefsHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionStore
import app.awards.UiUtils

/** Builds the Retrofit instance for the API selected by [type]. */
class ProviderFactory(
    private val module: AnalyticsTag,
    private val clientProvider: Provider<*>,
    private val type: Int
) : Factory<Retrofit> {

    /**
     * Each branch builds and returns a fresh Retrofit; nothing is cached between calls.
     */
    fun createRetrofit(): Retrofit {
        when (type) {
            0 -> {
                val client = clientProvider.get() as OkHttpClient.Builder
                // The URL starts empty. So when SessionStore holds no present URL, and remote
                // config is not ready or its value is not present, the fallback below is used.
                var listenersuiteUrl: String? = ""

                // A stored URL wins over the remote config value
                val cachedListenersuiteUrl = SessionStore.listenerSuiteApiUrl
                // Remote config is read only when the stored URL is null or fails
                // UiUtils.isPresent, and only after PrefsHolder.isRemoteConfigReady returns true.
                // A remote value that fails isPresent leaves the URL empty.
                if (cachedListenersuiteUrl != null && UiUtils.isPresent(cachedListenersuiteUrl)) {
                    listenersuiteUrl = cachedListenersuiteUrl
                } else if (PrefsHolder.isRemoteConfigReady()) {
                    val newListenersuiteUrl =
                        DatabaseManager.getRemoteConfig().getString("listenerSuiteAPIURL")
                    if (UiUtils.isPresent(newListenersuiteUrl)) {
                        listenersuiteUrl = newListenersuiteUrl
                    }
                }
                // Retrofit rejects a base URL with a path that does not end in "/". Example:
                // "x/api" becomes "x/api/". A null or empty value falls back to the org's base URL.
                if (listenersuiteUrl.isNullOrEmpty()) {
                    // The fallback follows the same rule: if a0_2.u() returns "base", the URL
                    // becomes "base/", while "base/" is kept as it is.
                    listenersuiteUrl = a0_2.u().let { if (it.endsWith("/")) it else "$it/" }
                } else if (!listenersuiteUrl.endsWith("/")) {
                    listenersuiteUrl = "$listenersuiteUrl/"
                }

                val logging =
                    LoggingInterceptor()
                // The interceptor goes onto the builder before client.build below, so the built
                // client carries it at level BODY.
                logging.level = LogLevel.BODY
                client.addInterceptor(logging)
                return Retrofit.Builder().baseUrl(listenersuiteUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
            }
            // Type 1 repeats type 0's lookup with its own SessionStore field and remote config
            // key. It logs through a LoggingInterceptor2 built with the application instance.
            1 -> {
                val client = clientProvider.get() as OkHttpClient.Builder
                var microServiceBaseUrl = ""

                val cachedMicroServiceUrl = SessionStore.simpplrMicroServiceUrl
                if (cachedMicroServiceUrl != null && UiUtils.isPresent(cachedMicroServiceUrl)) {
                    microServiceBaseUrl = cachedMicroServiceUrl
                } else if (PrefsHolder.isRemoteConfigReady()) {
                    val newMicroServiceUrl =
                        DatabaseManager.getRemoteConfig().getString("simpplrMicroServiceUrl")
                    if (UiUtils.isPresent(newMicroServiceUrl)) {
                        microServiceBaseUrl = newMicroServiceUrl
                    }
                }
                // Same fallback (the org's base URL, the only one a type-2 sign-in keeps) and slash rule as type 0.
                microServiceBaseUrl =
                    if (microServiceBaseUrl.isEmpty()) a0_2.u().let { if (it.endsWith("/")) it else "$it/" } else if (!microServiceBaseUrl.endsWith(
                            "/"
                        )
                    ) "$microServiceBaseUrl/" else microServiceBaseUrl

                val loggin2 =
                    LoggingInterceptor2(
                        BaseApplication.instance
                    )
                loggin2.level = LogLevel.BODY
                client.addInterceptor(loggin2)
                return Retrofit.Builder()
                    .baseUrl(microServiceBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
            }
            // Type 2 differs from type 1 in its fallback: an empty URL becomes a fixed default
            // written below with its trailing slash, not a value from a0_2.u().
            2 -> {
                val client = clientProvider.get() as OkHttpClient.Builder
                var zeusBaseUrl = ""

                val cachedMicroServiceUrl = SessionStore.zeusMicroServiceUrl
                if (cachedMicroServiceUrl != null && UiUtils.isPresent(cachedMicroServiceUrl)) {
                    // The check below adds a trailing slash only when the value lacks one, or
                    // picks the default when it is empty.
                    zeusBaseUrl = cachedMicroServiceUrl
                } else if (PrefsHolder.isRemoteConfigReady()) {
                    val newMicroServiceUrl =
                        DatabaseManager.getRemoteConfig().getString("zeusMicroServiceUrl")
                    if (UiUtils.isPresent(newMicroServiceUrl)) {
                        zeusBaseUrl = newMicroServiceUrl
                    }
                }
                zeusBaseUrl =
                    if (zeusBaseUrl.isEmpty()) "https://api.app.intranet.example/" else if (!zeusBaseUrl.endsWith(
                            "/"
                        )
                    ) "$zeusBaseUrl/" else zeusBaseUrl

                // Unlike in type 1, LoggingInterceptor2 receives a second argument here, 0.
                val loggin =
                    LoggingInterceptor2(
                        BaseApplication.instance,
                        0
                    )
                loggin.level = LogLevel.BODY
                client.addInterceptor(loggin)
                return Retrofit.Builder()
                    .baseUrl(zeusBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
            }
            // Types 3 to 5 skip SessionStore and remote config. The provider must supply a built
            // OkHttpClient, which is used as it is without added interceptors, and the RxJava2
            // call adapter lets service methods return RxJava2 types.
            3 -> {
                val client = clientProvider.get() as OkHttpClient
                val baseUrl = a0_2.u()
                val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
                return Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CallAdapterFactory.create())
                    .client(client)
                    .build()
            }
            // Type 4 builds the same Retrofit configuration as type 3.
            4 -> {
                val client = clientProvider.get() as OkHttpClient
                val baseUrl = a0_2.u()
                val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
                return Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CallAdapterFactory.create())
                    .client(client)
                    .build()
            }
            5 -> {
                val client = clientProvider.get() as OkHttpClient
                val baseUrl = a0_2.u()
                val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
                val gsonBuilder = GsonBuilder()
                // Type 5 is type 4 with a Gson that writes null fields.
                gsonBuilder.serializeNulls()
                // GsonConverterFactory.create(gson) uses this configured Gson. The other types
                // call create() with Gson defaults, which leave null fields out.
                val gson = gsonBuilder.create()
                return Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(CallAdapterFactory.create())
                    .client(client)
                    .build()
            }
            else -> {
                // Any type other than 0 to 5 lands here and gets no call adapter. For example, if
                // a0_2.u() returns "base", the base URL is "base/sentiment-ai/".
                val client = clientProvider.get() as OkHttpClient
                val baseUrl = a0_2.u()
                val appendUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
                return Retrofit.Builder()
                    .baseUrl(appendUrl + "sentiment-ai/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
            }
        }
    }

    /**
     * Each call builds a new Retrofit through createRetrofit.
     */
    override fun get(): Retrofit {
        return createRetrofit()
    }
}
