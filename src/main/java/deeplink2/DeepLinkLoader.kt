/*
 * Resolves a deep-link URL body over HTTP and collects the outcome. The base URL, endpoint and
 * logging interceptor all depend on App.getAppType(). The flow builds a fresh OkHttp client and
 * Retrofit service, calls the endpoint and emits the converted Resource. Before collection, the
 * flow is combined with an ErrorMapper over the repository.
 */
package deeplink2

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactory
import android.content.Context
import androidx.databinding.r_2
import com.google.gson.internal.e_2
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.application.App
import app.core2.ErrorLogger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.flow
import app.logging.LogLevel
import app.http.NetworkLoggingInterceptor
import httplog.LogLevel as FetchLevel
import okhttp3.OkHttpClient
import prefs.PrefsHolder
import app.response2.LoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

suspend fun DeepLinkViewModel.DeepLinkLoader(deepLinkUrlBody: DeepLinkUrlBody, context: Context) {
    // App type 1 uses the deep-linking service (the "deepLinkUrl" setting if stored, else the built-in one); other types take the base URL from e_2.e().
    val baseUrl: String = if (App.getAppType() == 1) {
        PrefsHolder.sharedPreferences.getString("deepLinkUrl", null) ?: "https://services.example/deeplinking/"
    } else {
        e_2.e() ?: ""
    }

    val endPoint = if (App.getAppType() == 1) {
        "mobile-deeplink.php"
    } else {
        "v1/deeplink"
    }

    // The flow is cold, so the client is built and the request sent only when it is collected
    // below, once per collection.
    val deepLinkFlow = flow {
        val httpClient = OkHttpClient.Builder().apply {
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)
            // App types 1 and 2 log full request and response bodies through different
            // interceptors; other types add none.
            if (App.getAppType() == 1) {
                addInterceptor(
                    NetworkLoggingInterceptor().apply { level = FetchLevel.BODY }
                )
            } else if (App.getAppType() == 2) {
                addInterceptor(
                    LoggingInterceptor().apply { level = LogLevel.BODY }
                )
            }
        }
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .addCallAdapterFactory(CallAdapterFactory.create())
            .client(httpClient.build())
            .build()
        val apiService =
            retrofit.create(IRestApiService::class.java)
        val response = apiService.getDeepLinkParsedURLForCore(endPoint, deepLinkUrlBody)
        val result = ErrorLogger.toResource(response)
        emit(result)
    }

    // Suspends until the flow completes.
    d_2(deepLinkFlow, ErrorMapper(repository, null, 0)).collect(r_2(this, 2))
}
