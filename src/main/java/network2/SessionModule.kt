package network2

import app.bootstrap.AppHelper
import app.http.NetworkLoggingInterceptor
import app.netlog.ApiRequestInterceptor
import app.netlog.ExternalHttpLoggingInterceptor
import dagger.internal.Factory
import okhttp3.OkHttpClient

/**
 * Kind 0 provides a new OkHttpClient.Builder, kind 1 the interceptor of the external services,
 * any other kind the interceptor of the app's own back end (type 2's identity-token one when the
 * app runs as type 2).
 */
class SessionModule(private val module: AnalyticsTag, private val kind: Int) : Factory<Any> {

    override fun get(): Any {
        return when (kind) {
            0 -> OkHttpClient.Builder()
            1 -> ExternalHttpLoggingInterceptor()
            else -> if (AppHelper.appType == 2) NetworkLoggingInterceptor() else ApiRequestInterceptor()
        }
    }
}
