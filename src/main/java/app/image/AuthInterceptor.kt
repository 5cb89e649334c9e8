/*
 * Rewrites each outgoing OkHttp request to the HTTPS form UiUtils.ensureHttps gives. For kind 0 it
 * always adds a bearer Authorization header built from a0_2.t(); other kinds add that header only
 * when the UiUtils URL check accepts the request.
 */
package app.image

import app.awards.UiUtils
import kotlinx.coroutines.a0_2
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(
    private val kind: Int
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = when (kind) {
        0 -> {
            val token = a0_2.t()
            val req = chain.request()
            val request = req.newBuilder().url(UiUtils.ensureHttps(req.url.toString()))
                .addHeader("Authorization", String.format("Bearer %s", token)).build()
            chain.proceed(request)
        }

        else -> {
            val request = chain.request()
            // The check sees the URL before HTTPS rewriting, so an http address is judged as the
            // caller gave it.
            if (UiUtils.isSalesforceUrl(request.url.toString())) {
                val token = a0_2.t()
                val newRequest = chain.request().newBuilder().url(UiUtils.ensureHttps(request.url.toString()))
                    .addHeader("Authorization", String.format("Bearer %s", token)).build()
                chain.proceed(newRequest)
            } else {
                val newRequest = chain.request().newBuilder().url(UiUtils.ensureHttps(request.url.toString()))
                chain.proceed(newRequest.build())
            }
        }
    }
}
