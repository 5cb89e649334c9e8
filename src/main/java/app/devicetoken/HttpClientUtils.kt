package app.devicetoken

import app.awards.UiUtils
import okhttp3.OkHttpClient

object HttpClientUtils {
    /** The signed-in HTTP client, with its cache and auth header. */
    @JvmStatic
    fun createOkHttpClient(): OkHttpClient = UiUtils.buildHttpClient()
}
