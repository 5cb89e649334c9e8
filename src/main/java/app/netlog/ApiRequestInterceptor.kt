/*
 * Rewrites outgoing OkHttp requests onto a configured base URL, adds client and token headers,
 * records a performance span, and writes a text log of each request and response. intercept first
 * picks the target host: org requests go to a base chosen from a0_2 values, and bare apex paths go
 * to a first-launch endpoint. Then it adds headers and proceeds. It follows host moves signalled
 * by redirects and retries with a renewed token while the server answers with HTML. Log text
 * builds up in logBuffer through appendLog and is sent by flushLog as one logger message.
 */
package app.netlog

import android.content.Context
import android.content.pm.PackageManager
import app.bootstrap.AppBootstrap
import app.bootstrap.DialogHelper
import app.context.BaseApplication
import app.awards.UiUtils
import app.ui.AppUtils
import app.util.CommonUtils
import auth.TokenManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.oblalin.aurora.networking.interceptor.core.`HttpLoggingInterceptor$Logger` as LoggerType
import database.DatabaseManager
import events.BaseUrlEvent
import events.LogoutEvent
import httpsupport.HttpBodyChecker
import interceptors.BaseInterceptor
import httplog.LogLevel
import kotlinx.coroutines.a0_2
import logging.Logger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer
import okio.v
import perf.PerfMonitor
import prefs.PrefsHolder
import session.SessionStore
import java.io.EOFException
import java.io.IOException
import java.net.URL
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

/**
 * Interceptor that may call chain.proceed more than once per request, for redirect and
 * token-refresh retries.
 */
class ApiRequestInterceptor : BaseInterceptor() {
    /**
     * Read once at construction; a null value makes intercept skip all logging after the headers
     * are set.
     */
    val context: Context? = BaseApplication.instance.applicationContext
    val enabled: Boolean = true
    /**
     * Receives each finished log block from flushLog.
     */
    val logger: LoggerType = LoggerType.defaultLogger
    /**
     * Holds the log text of the exchange in progress; intercept resets it at the start of request
     * logging and flushLog empties it.
     */
    var logBuffer: String? = null
    /**
     * Adds one line to logBuffer using the platform line separator. If growing the string fails,
     * even with OutOfMemoryError, whatever is buffered is flushed and emptied so logging can go
     * on.
     */
    fun appendLog(message: String?) {
        try {
            logBuffer = logBuffer + System.getProperty("line.separator") + message
        } catch (oe: OutOfMemoryError) {
            flushLog()
            oe.printStackTrace()
        } catch (e: Exception) {
            flushLog()
            e.printStackTrace()
        }
    }

    /**
     * Publishes the signed-in user's email and its domain on the subject from
     * DialogHelper.dismissEvents, only when domain display is on and a session exists. The email
     * comes from a0_2.b0() when it has text, otherwise from the database.
     */
    fun publishBaseUrl() {
        if (PrefsHolder.isDomainDisplayEnabled() && PrefsHolder.hasSession()) {
            val emailToDisplay: String = (if (AppUtils.hasText(a0_2.b0())) {
                a0_2.b0()
            } else {
                DatabaseManager.getInstance().getUserEmail()
            }) ?: ""
            if (AppUtils.hasText(emailToDisplay)) {
                val baseUrlSubject = bootstrap.DialogHelper.dismissEvents()
                val event = BaseUrlEvent(emailToDisplay.trim { it <= ' ' }, emailToDisplay.trim { it <= ' ' }.substringAfter('@'))
                try {
                    baseUrlSubject.subject.onNext(event)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Precondition: logBuffer must be non-null. The !! throws otherwise; intercept sets it before
     * any flush.
     */
    fun flushLog() {
        val logMessage = logBuffer!!
        logger.log(logMessage)
        logBuffer = ""
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Local copies so the rest of the method sees one fixed context and log level.
        val context: Context? = context
        val level: LogLevel? = level
        var originalRequest = chain.request()
        var userAgent: String?
        try {
            // If context is null, the !! throws inside this try, so the version-less user agent
            // below is used.
            val pInfo = context!!.packageManager.getPackageInfo(context.packageName, 0)
            val version = pInfo.versionName
            userAgent = "Mozilla/5.0 Chrome/13.0.766.0 (Acme Native Mobile App - Android v$version)"
        } catch (ee: Exception) {
            Logger.logException(ee)
            ee.printStackTrace()
            userAgent = "Mozilla/5.0 Chrome/13.0.766.0 (Acme Native Mobile App - Android) "
        }
        // Default base used by the apex-path branch when no stored endpoint is found.
        var baseUrl2 = "https://acme.example"
        // Requests to the org move onto the configured base URL; external services keep their own host.
        if (originalRequest.url != null && AppUtils.hasText(a0_2.M()) && !originalRequest.url.toString().contains(a0_2.M()) && !originalRequest.url.toString().contains("https://services.acme.example/mobile") && !originalRequest.url.toString().contains("https://api.acme.example/mobile/verify-domain") && !originalRequest.url.toString().contains("https://api.acme.example/oembedparser") && !v.M(originalRequest.url.toString()).contains("vbrick.com") && !v.M(originalRequest.url.toString()).contains("microsoftstream.com/") && !originalRequest.url.toString().equals(a0_2.Z(), ignoreCase = true) && !originalRequest.url.toString().contains("https://www.linkedin.com/uas/oauth2/accessToken?") && !originalRequest.url.toString().contains("https://api.twitter.com/") && !originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/media/action/get") && !originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/uploadtoken/action/upload?status=success") && !originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/uploadtoken/action/add") && !originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/media/action/addContent") && !originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/media/action/add")) {
            // Picks the base: when a0_2.u() is non-empty and the URL is not a services/data call,
            // use a0_2.Y(), or a0_2.u() if apex paths are on. Otherwise use a0_2.H(). A null
            // result becomes "".
            val baseUrl: String = (if (!a0_2.u().equals("", ignoreCase = true) && !originalRequest.url.toString().contains("services/data")) {
                if (!PrefsHolder.usesApexPaths()) {
                    a0_2.Y()
                } else {
                    a0_2.u()
                }
            } else {
                a0_2.H()
            }) ?: ""
            // A base equal to the default constant triggers a user/domain broadcast through
            // publishBaseUrl.
            if (baseUrl == "https://acme.example") {
                publishBaseUrl()
            }
            val baseNetworkUrl = baseUrl.toHttpUrl()
            val domain = baseNetworkUrl.host
            val scheme = baseNetworkUrl.scheme
            var soql = originalRequest.url.toString()
            // Only when apex paths are off, the first matching apex segment is mapped to its
            // services/apexrest form. replace changes every occurrence of that segment in the URL.
            if (!PrefsHolder.usesApexPaths() && originalRequest.url.toString().contains("apex/DataServerRO")) {
                soql = originalRequest.url.toString().replace("apex/DataServerRO", "services/apexrest/Acme/DataServerRO")
            } else if (!PrefsHolder.usesApexPaths() && originalRequest.url.toString().contains("apex/DataServerRW")) {
                soql = originalRequest.url.toString().replace("apex/DataServerRW", "services/apexrest/Acme/DataServerRW")
            } else if (!PrefsHolder.usesApexPaths() && originalRequest.url.toString().contains("apex/RestAPIDataConsumer")) {
                soql = originalRequest.url.toString().replace("apex/RestAPIDataConsumer", "services/apexrest/Acme/RestAPIDataConsumer")
            }
            // Only scheme, host and port come from the base; path, query and fragment stay. For
            // example, a request to host A with a base on host B keeps its path and query but is
            // sent to B.
            val originalHttpUrl = soql.toHttpUrl()
            val url = originalHttpUrl.newBuilder()
            url.scheme(scheme)
            url.host(domain)
            url.port(baseNetworkUrl.port)
            val newUrl = url.build()
            originalRequest = originalRequest.newBuilder().url(newUrl).build()
        } else if (!PrefsHolder.usesApexPaths() && originalRequest.url.toString().contains("apex/")) {
            var soql = originalRequest.url.toString()
            // On the first launch the endpoint is taken from SessionStore, then from the stored
            // database value, and falls back to the default constant.
            if (BaseApplication.instance.launchCount == 1) {
                if (SessionStore.staticRestServicesEndpoint != null && AppUtils.hasText(SessionStore.getStaticRestServicesEndpoint())) {
                    baseUrl2 = SessionStore.getStaticRestServicesEndpoint()
                } else if (PrefsHolder.hasSession()) {
                    val url = DatabaseManager.getInstance().getValue("simpplrRestServicesBaseUrl")
                    if (AppUtils.hasText(url)) {
                        baseUrl2 = url
                    }
                }
            } else {
                baseUrl2 = ""
            }
            val baseNetworkUrl = baseUrl2.toHttpUrl()
            val domain = baseNetworkUrl.host
            val scheme = baseNetworkUrl.scheme
            if (!PrefsHolder.usesApexPaths() && originalRequest.url.toString().contains("apex/DataServerRO")) {
                soql = originalRequest.url.toString().replace("apex/DataServerRO", "services/apexrest/Acme/DataServerRO")
            } else if (!PrefsHolder.usesApexPaths() && originalRequest.url.toString().contains("apex/DataServerRW")) {
                soql = originalRequest.url.toString().replace("apex/DataServerRW", "services/apexrest/Acme/DataServerRW")
            } else if (!PrefsHolder.usesApexPaths() && originalRequest.url.toString().contains("apex/RestAPIDataConsumer")) {
                soql = originalRequest.url.toString().replace("apex/RestAPIDataConsumer", "services/apexrest/Acme/RestAPIDataConsumer")
            } else if (!PrefsHolder.usesApexPaths() && originalRequest.url.toString().contains("apex/BrandingCSS")) {
                soql = originalRequest.url.toString().replace("apex/BrandingCSS", "services/apexrest/Acme/BrandingCSS")
            }
            val originalHttpUrl = soql.toHttpUrl()
            val url = originalHttpUrl.newBuilder()
            url.scheme(scheme)
            url.host(domain)
            url.port(baseNetworkUrl.port)
            val newUrl = url.build()
            originalRequest = originalRequest.newBuilder().url(newUrl).build()
        }
        val method = originalRequest.method.uppercase()
        // The span is named by the final rewritten URL and the upper-cased method.
        val networkSpan = PerfMonitor.newNetworkSpan(originalRequest.url.toString(), method)
        originalRequest.body?.let { networkSpan.setRequestPayloadSize(it.contentLength()) }

        // Copies the action and target query parameters onto the span when they are present.
        if (originalRequest.url != null && originalRequest.url.queryParameterNames != null) {
            if (originalRequest.url.queryParameterNames.contains("action")) {
                val action = originalRequest.url.queryParameter("action")
                if (action != null) {
                    networkSpan.putAttribute("action", action)
                }
            }
            if (originalRequest.url.queryParameterNames.contains("target")) {
                val target = originalRequest.url.queryParameter("target")
                if (target != null) {
                    networkSpan.putAttribute("target", target)
                }
            }
        }
        val requestBuilder = originalRequest.newBuilder()
        // header() replaces any existing value, so these headers override whatever the caller set.
        requestBuilder.header("User-Agent", userAgent)
        requestBuilder.header("Accept", "application/json")
        // Bearer token and OS header go only to hosts outside the external-service list checked by
        // shouldAttachToken.
        if (shouldAttachToken(originalRequest.url.toString())) {
            requestBuilder
                    .header("Authorization", String.format("Bearer %s", a0_2.t()))
            requestBuilder.header("OS", "Android")
        }
        originalRequest = requestBuilder.build()
        // With logging off, or no context, the request is sent as is. The URL and header changes
        // above still apply, but there are no redirect or retry steps.
        if (level === LogLevel.NONE) {
            return chain.proceed(originalRequest)
        }
        if (context == null) {
            return chain.proceed(originalRequest)
        }
        // Bodies of the token endpoint under a0_2.M() are never logged, even at BODY level.
        // Headers are logged at BODY or HEADERS.
        val logBody = level === LogLevel.BODY && !originalRequest.url
                .toString().contains(a0_2.M() + "services/oauth2/token")
        val logHeaders = logBody || level === LogLevel.HEADERS
        val requestBody = originalRequest.body
        val hasRequestBody = requestBody != null
        val connection = chain.connection()
        // Falls back to HTTP/1.1 for the log line when no connection is available, as in
        // application interceptors.
        val protocol = if (connection != null) connection.protocol() else Protocol.HTTP_1_1
        var requestStartMessage = "--> " + originalRequest.method + ' ' + originalRequest.url + ' ' + protocol
        // Body size goes in the first line only when headers will not be logged. Otherwise it is
        // written as a Content-Length line below.
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody!!.contentLength() + "-byte body)"
        }
        // Starts a new log block, dropping any text left from an earlier exchange.
        logBuffer = requestStartMessage
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val verCode = pInfo.versionCode
            appendLog("App Version code: $verCode")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Content-Length is omitted when it is -1, which OkHttp uses for an unknown length.
        if (logHeaders && hasRequestBody) {
            if (requestBody!!.contentType() != null) {
                appendLog("Content-Type: " + requestBody.contentType())
                requestBody.contentType()!!.toString().contains("text/html")
            }
            if (requestBody.contentLength() != -1L) {
                appendLog("Content-Length: " + requestBody.contentLength())
            }
        }
        val headers = originalRequest.headers
        var i = 0
        val count = headers.size
        while (i < count) {
            val name = headers.name(i)
            // Body headers are logged above and the authorization header is never logged.
            if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(name, ignoreCase = true) && !"Authorization".equals(name, ignoreCase = true)) {
                appendLog(" - H $name: " + headers.value(i))
            }
            i++
        }
        // Body text is logged only at BODY level, when there is a body and it is not compressed or
        // otherwise encoded.
        if (!logBody || !hasRequestBody) {
            appendLog("--> END " + originalRequest.method)
        } else {
            val contentEncoding = originalRequest.headers["Content-Encoding"]
            if (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)) {
                appendLog("--> END " + originalRequest.method + " (encoded body omitted)")
            } else {
                // Writes a copy of the body into a buffer, so the body itself is still sent.
                // Charset comes from the content type, with UTF-8 as the fallback.
                val buffer = Buffer()
                requestBody!!.writeTo(buffer)
                var charset: Charset? = UTF8
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    charset = contentType.charset(UTF8)
                }
                if (isReadableText(buffer)) {
                    appendLog(buffer.readString(charset!!))
                    appendLog("--> END " + originalRequest.method + " (" + requestBody.contentLength() + "-byte body)")
                } else {
                    appendLog("--> END " + originalRequest.method + " (binary " + requestBody.contentLength() + "-byte body omitted)")
                }
            }
        }
        // Timing starts here, so tookMs includes any redirect or token-refresh retries below.
        val startNs = System.nanoTime()
        networkSpan.start()
        val initialResponse = chain.proceed(originalRequest)
        networkSpan.setResponseCode(initialResponse.code)
        networkSpan.stop()
        // A missing Content-Type header gives null, which keeps the HTML check below false.
        var responseContentType: String? = if (initialResponse.headers != null) initialResponse.headers["Content-Type"] else ""

        var response: Response? = initialResponse
        // Response.isRedirect covers 300, 301, 302, 303, 307 and 308, not only 307.
        if (initialResponse.isRedirect) {
            // The server moved the org to another host: store the new base URL and repeat the call.
            Logger.log("DatabaseLog", "domain redirection 307")
            Logger.log("DatabaseLog", "domain redirection data " + initialResponse.toString())
            Logger.log("DatabaseLog", "domain redirection header data " + initialResponse.headers.toString())
            // Only acts for non-external hosts with a Location header. Otherwise the redirect
            // response is returned unchanged.
            if (AppUtils.hasText(initialResponse.header("Location")) && shouldAttachToken(originalRequest.url.toString())) {
                val locationUrl = initialResponse.header("Location")
                val url = URL(originalRequest.url.toUrl(), locationUrl)
                val finalLocationUrl = url.protocol + "://" + url.host + "/"
                // The OAuth code exchange does not overwrite the stored base.
                if (!originalRequest.url.toString().contains("services/oauth2/token?code")) {
                    a0_2.k0(finalLocationUrl)
                }
                val baseNetworkUrl = finalLocationUrl.toHttpUrl()
                val url1 = originalRequest.url.newBuilder()
                url1.scheme(baseNetworkUrl.scheme)
                url1.host(baseNetworkUrl.host)
                url1.port(baseNetworkUrl.port)
                val newUrl = url1.build()
                originalRequest = originalRequest.newBuilder().url(newUrl).build()
                requestBuilder.header("Accept", "application/json")
                requestBuilder.header("Authorization", String.format("Bearer %s", a0_2.t()))
                // The first response is closed before proceeding again so its connection is
                // released.
                initialResponse.close()
                originalRequest = requestBuilder.url(newUrl).build()
                response = chain.proceed(originalRequest)
            }
            if (!originalRequest.url.toString().contains("services/oauth2/token?code")) {
                publishBaseUrl()
            }
        } else if (initialResponse.code == 401 || responseContentType != null && responseContentType.contains("text/html")) {
            // Only HTML responses reach this check, since a 401 is never 500. A 500 HTML page
            // outside the basic-org-info call fires refreshEvents and closes the response.
            if (initialResponse.code == 500) {
                var urlString = "/DataServerRW?target=mobileutilitydataserver&action=getBasicOrgInfo&origin=mobile"
                // Builds the basic-org-info path for the current path mode, for example
                // "apex/DataServerRW?..." when apex paths are on.
                urlString = (if (PrefsHolder.usesApexPaths()) "apex" else "services/apexrest/Acme") + urlString
                if (!originalRequest.url.toString().contains(urlString)) {
                    val logoutSubject = bootstrap.AppRouter.refreshEvents()
                    try {
                        logoutSubject.subject.onNext(true)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    Logger.log("Logout", "logging out from HttploggingInterceptor")
                    Logger.log("Logout", "url " + originalRequest.url)
                    initialResponse.close()
                } else if (initialResponse.body != null) {
                    // For the basic-org-info call itself, the whole error body is read through
                    // peekBody, so the body returned to the caller stays unread.
                    a0_2.v0(initialResponse.peekBody(Long.MAX_VALUE).string())
                }
            } else {
                a0_2.u()
                // Read before a0_2.k0 runs below, so a0_2.q0 receives the value from before the
                // move.
                val restServicesBaseUrl = a0_2.Y()
                val response1 = initialResponse.priorResponse
                // A 302 prior response means OkHttp already followed the redirect, so the final
                // request URL holds the new host. The JWT token call is excluded.
                if (response1 != null && response1.code == 302 && !originalRequest.url.toString().contains("apex/DataServerRO?target=UtilityDataServer&action=getJWTToken")) {
                    appendLog("<-- 302 Redirection 00 $initialResponse")
                    appendLog("<-- 302 Redirection 01 " + initialResponse.request.url.toString())
                    Logger.log("DatabaseLog", "domain redirection 302 data " + initialResponse.toString())
                    if (AppUtils.hasText(initialResponse.request.url.toString())) {
                        val finalLocation = initialResponse.request.url.toString()
                        val url = URL(finalLocation)
                        val newBaseUrl = url.protocol + "://" + url.host + "/"
                        appendLog("<-- 302 Redirection 02 $newBaseUrl")
                        Logger.log("DatabaseLog", "domain redirection request new BaseUrl $newBaseUrl")
                        a0_2.k0(newBaseUrl)
                        a0_2.q0(restServicesBaseUrl)
                        try {
                            initialResponse.body!!.close()
                        } catch (e: Exception) {
                            Logger.logException(e)
                        }
                        // The new host comes from a0_2.u() as it reads after a0_2.k0 has stored
                        // the new base.
                        val baseNetworkUrl = a0_2.u().toHttpUrl()
                        val originalHttpUrl = originalRequest.url.newBuilder()
                        originalHttpUrl.scheme(baseNetworkUrl.scheme)
                        originalHttpUrl.host(baseNetworkUrl.host)
                        originalHttpUrl.port(baseNetworkUrl.port)
                        val newUrl = originalHttpUrl.build()
                        val revisedRequest = originalRequest.newBuilder().url(newUrl).build()
                        UiUtils.debugPrint("request url final " + revisedRequest.url.toString())
                        requestBuilder.header("Accept", "application/json")
                        requestBuilder.header("Authorization", String.format("Bearer %s", a0_2.t()))
                        originalRequest = requestBuilder.url(revisedRequest.url).build()
                        response = chain.proceed(originalRequest)
                    }
                    // Runs whenever this 302 branch is taken, whether or not a retry was made.
                    publishBaseUrl()
                } else if (AppUtils.hasText(a0_2.M()) && AppUtils.hasText(a0_2.B())) {
                    // Refresh the access token and repeat the call while the server keeps answering with HTML.
                    var i = 1
                    loop@ while (true) {
                        try {
                            var latestToken: String? = null
                            do {
                                // An empty token adds 2 and tries again. From i=1, two empty
                                // tokens reach 5 and end the loop without a retry. A lost session
                                // ends it at once.
                                if (!PrefsHolder.hasSession() || i >= 5) break@loop
                                appendLog("Token Expired RefreshToken:")
                                latestToken = TokenManager.getInstance()!!.renewAccessToken(a0_2.W())
                                Logger.log("Logout", "new  token fetched")
                                Logger.log("Logout", "url " + originalRequest.url)
                                if (latestToken == null || latestToken == "") i += 2
                            } while (latestToken == null || latestToken == "")
                            try {
                                // Closes the previous response before proceeding again; a failure
                                // to close is only logged.
                                response!!.body!!.close()
                            } catch (e: Exception) {
                                Logger.logException(e)
                            }
                            requestBuilder.header("Accept", "application/json")
                            if (shouldAttachToken(originalRequest.url.toString())) {
                                requestBuilder.header("Authorization", String.format("Bearer %s", latestToken))
                            }
                            originalRequest = requestBuilder.build()
                            response = chain.proceed(originalRequest)
                            if (response != null) {
                                responseContentType = response.headers["Content-Type"]
                            }
                            // Stops retrying once the reply is not HTML or a0_2.M() or a0_2.B()
                            // has lost its text.
                            if (response == null || responseContentType == null || !responseContentType.contains("text/html") || !AppUtils.hasText(a0_2.M()) || !AppUtils.hasText(a0_2.B())) {
                                break
                            }
                            if (i >= 3) {
                                AppBootstrap.trackerStore?.publish(LogoutEvent(false))
                                break
                            }
                        } catch (e: Exception) {
                            Logger.logException(e)
                            break
                        }
                        i += 2
                    }
                }
            }
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = if (response != null) response.body else null
        if (responseBody != null) {
            val contentLength = responseBody.contentLength()
            // -1 from contentLength is shown as unknown length.
            val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
            appendLog("<-- " + response!!.code + ' ' + response.message + ' ' + response.request.url + " (" + tookMs + "ms" + (if (!logHeaders) ", " + bodySize + " body" else "") + ')')
        }
        val contentLength = responseBody!!.contentLength()
        // Headers and body are logged only for lengths up to 2500. Unknown length (-1) also
        // passes, so streamed bodies are logged too.
        if (contentLength <= 2500L) {
            val headers = response!!.headers
            var i = 0
            val count = headers.size
            while (i < count) {
                val name = headers.name(i)
                // Set-Cookie values are left out of the log.
                if (!"Set-Cookie".equals(name, ignoreCase = true)) {
                    appendLog(name + ": " + headers.value(i))
                }
                i++
            }
            if (logBody && HttpBodyChecker.hasBody(response)) {
                val contentEncoding = response.headers["Content-Encoding"]
                if (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)) {
                    appendLog("<-- END HTTP (encoded body omitted)")
                } else {
                    try {
                        val source = responseBody.source()
                        // Buffers the whole body in the source's own buffer. The caller can still
                        // read it, because the logging below works on a clone.
                        source.request(Long.MAX_VALUE) // Buffer the entire body.
                        val readableResponse = source.buffer()
                        var charset: Charset? = UTF8
                        val contentType = responseBody.contentType()
                        if (contentType != null) {
                            try {
                                charset = contentType.charset(UTF8)
                            } catch (e: UnsupportedCharsetException) {
                                appendLog("Couldn't decode the response body; charset is likely malformed.")
                                appendLog("<-- END HTTP")
                                flushLog()
                                Logger.logException(e)
                                return response
                            }
                        }
                        if (!isReadableText(readableResponse)) {
                            appendLog("<-- END HTTP (binary " + readableResponse.size + "-byte body omitted)")
                            flushLog()
                            return response
                        }
                        // A declared length of 0 skips the text, while the end line still reports
                        // the buffered size.
                        if (contentLength != 0L) {
                            appendLog(readableResponse.clone().readString(charset!!))
                        }
                        appendLog("<-- END HTTP (" + readableResponse.size + "-byte body)")
                        flushLog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        flushLog()
                    }
                }
            } else {
                appendLog("<-- END HTTP")
                flushLog()
            }
        } else {
            // Large bodies are not logged; only the status line is flushed.
            flushLog()
        }
        return response!!
    }

    /**
     * Decides by host only. enabled is always true, so the result depends only on
     * isExternalServiceHost. An unparsable URL throws from toHttpUrl.
     */
    fun shouldAttachToken(urlString: String): Boolean {
        if (!enabled) {
            return false
        }
        val host = urlString.toHttpUrl().host
        return !isExternalServiceHost(host)
    }

    /**
     * The first three hosts must match exactly, ignoring case. The last two match any host ending
     * in that text, so subdomains also count.
     */
    private fun isExternalServiceHost(host: String): Boolean {
        return host.equals("www.kaltura.com", ignoreCase = true) ||
                host.equals("www.linkedin.com", ignoreCase = true) ||
                host.equals("api.twitter.com", ignoreCase = true) ||
                host.endsWith("vbrick.com", ignoreCase = true) ||
                host.endsWith("microsoftstream.com", ignoreCase = true)
    }

    companion object {
        @JvmField
        val UTF8: Charset = Charset.forName("UTF-8")

        @JvmStatic
        fun isReadableText(buffer: Buffer): Boolean {
            return try {
                val prefix = Buffer()
                val byteCount = buffer.size
                // Copies only the prefix, so the caller's buffer is not consumed.
                buffer.copyTo(prefix, 0L, if (byteCount < 64L) byteCount else 64L)
                var i = 0
                while (i < 16 && !prefix.exhausted()) {
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                    i++
                }
                true
            } catch (e: EOFException) {
                Logger.logException(e)
                false // Truncated UTF-8 sequence.
            }
        }
    }
}
