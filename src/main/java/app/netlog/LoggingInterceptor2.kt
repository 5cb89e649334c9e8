/*
 * Adds an Accept header and a Bearer token header to each request, then builds a text log of the
 * request and response that goes to the logger in a single flush. With no context set, requests
 * pass through without added headers or logging. A 401 or 403 response triggers one synchronous
 * token refresh and a retry with the new token. The log accumulates in logBuffer through appendLog
 * and is emptied by flush; each intercept resets it at the request line and flushes before
 * returning.
 */
package app.netlog

import android.content.Context
import auth.TokenManager
import httplog.LogLevel
import app.awards.UiUtils
import app.context.BaseApplication
import logging.Logger
import session.SessionStore
import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.networking.interceptor.core.`HttpLoggingInterceptor$Logger` as LoggerType
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.a0_2

class LoggingInterceptor2() :
    Interceptor {
    private val logger = LoggerType.defaultLogger

    /**
     * This is read once at the start of intercept, so a change made mid-request applies from the
     * next request.
     */
    @Volatile
    var level = LogLevel.BODY
    /**
     * Only its nullness is checked: with null, intercept sends the request without extra headers
     * or logging.
     */
    var context: Context? = null
    /**
     * This is true only via the two-argument constructor and selects Authorization over jwttoken
     * as the token header for both the first attempt and the retry.
     */
    var useAuthorization = false

    constructor(context: BaseApplication) : this() {
        this.context = context
    }

    constructor(context: BaseApplication, jwtToken: Int) : this() {
        this.context = context
        useAuthorization = true
    }

    private var logBuffer = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val level = this.level
        val request = chain.request()
        val build =
            request.newBuilder().url(request.url).build()
        if (context == null) {
            return chain.proceed(build)
        }
        val requestBuilder = build.newBuilder()
        requestBuilder.header("Accept", "application/json")
        // When logged out, or when a0_2.t() is blank, the header value is just "Bearer " with
        // nothing after it.
        val bearerToken = "Bearer " +
                if (SessionStore.isLoggedIn() && UiUtils.isNotBlank(a0_2.t())) a0_2.t() else ""
        if (useAuthorization) {
            requestBuilder.header("Authorization", bearerToken)
        } else {
            requestBuilder.header("jwttoken", bearerToken)
        }
        val authorizedRequest = requestBuilder.build()
        // NONE skips the logging and the token retry; the request still carries its headers.
        if (level === LogLevel.NONE) {
            return chain.proceed(authorizedRequest)
        }
        val logBody = level === LogLevel.BODY
        // BODY implies HEADERS, so header lines are also written at BODY.
        val logHeaders = logBody || level === LogLevel.HEADERS
        val requestBody = authorizedRequest.body
        val hasRequestBody = requestBody != null
        val connection = chain.connection()
        // The protocol comes from the live connection when there is one; otherwise HTTP/1.1 is
        // printed.
        var requestStartMessage =
            "--> " + authorizedRequest.method + ' ' + authorizedRequest.url + ' ' + if (connection != null) connection.protocol() else Protocol.HTTP_1_1
        // At a level that logs no headers, the body size goes on the request line, e.g. "(42-byte
        // body)"; an unknown length shows as "(-1-byte body)".
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (${requestBody!!.contentLength()}-byte body)"
        }
        // Assigned rather than appended, so each request starts a fresh log even if an earlier
        // call left text unflushed.
        logBuffer = requestStartMessage
        if (logHeaders) {
            if (hasRequestBody) {
                if (requestBody!!.contentType() != null) {
                    appendLog("Content-Type: " + requestBody.contentType())
                    "text/html".equals(requestBody.contentType().toString())
                }
                // A length of -1 means unknown, so no Content-Length line is written.
                if (requestBody.contentLength() != -1L) {
                    appendLog("Content-Length: " + requestBody.contentLength())
                }
            }
            val headers = authorizedRequest.headers
            var i = 0
            val count = headers.size
            while (i < count) {
                val name = headers.name(i)
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equals(name, ignoreCase = true)
                    && !"Content-Length".equals(name, ignoreCase = true)
                ) {
                    // Token headers are not written to the log.
                    val value = if ("Authorization".equals(name, ignoreCase = true)
                        || "jwttoken".equals(name, ignoreCase = true)
                    ) "<redacted>" else headers.value(i)
                    appendLog(name + ": " + value)
                }
                i++
            }
        }
        // Timing starts after the request log is built, so it covers the network call and any
        // token retry.
        val startNs = System.nanoTime()

        var response = chain.proceed(authorizedRequest)

        response.headers["Content-Type"]

        // Both 401 and 403 are treated as an expired token.
        if (response.code == 403 || response.code == 401) {
            var firstClosed = false
            try {
                appendLog("Token Expired")
                // A blank new token keeps the original response; an exception before the first
                // body is closed is only logged, and that response is returned.
                val newToken = TokenManager.getInstance()!!.fetchSyncedToken()
                Logger.debug("Logout", "new  token <redacted>")
                Logger.debug("Logout", "url " + authorizedRequest.url)
                if (UiUtils.isNotBlank(newToken)) {

                    try {
                        // The first response is closed before proceeding again on the same chain,
                        // so its connection is released.
                        response.body!!.close()
                    } catch (exc: Exception) {
                        Logger.logException(exc)
                    }
                    firstClosed = true

                    // requestBuilder still holds the original request, so the retry keeps its URL,
                    // method and body, and only the token header is replaced.
                    requestBuilder.header("Accept", "application/json")

                    if (useAuthorization) {
                        requestBuilder.header(
                            "Authorization",
                            String.format("Bearer %s", newToken)
                        )
                    } else {
                        requestBuilder.header(
                            "jwttoken",
                            String.format("Bearer %s", newToken)
                        )
                    }
                    // The retry's response replaces the first one, and everything below logs this
                    // second response.
                    response = chain.proceed(requestBuilder.build())
                }
            } catch (exc: Exception) {
                Logger.logException(exc)
                // Once the first body is closed it cannot be returned, so a retry failure is
                // rethrown as an IOException, wrapping non-IO exceptions to fit the declared
                // throws.
                if (firstClosed) throw if (exc is IOException) exc else IOException(exc)
            }
        }

        val tookMs =
            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = response.body
        val contentLength = responseBody!!.contentLength()
        // Example: a contentLength of 512 gives "512-byte body", and -1 gives "unknown-length
        // body"; it appears only when the body itself is not logged.
        val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
        appendLog(
            "<-- " + response.code + ' ' + response.message + ' ' + response.request.url +
                    " (" + tookMs + "ms" + (if (!logBody) ", $bodySize body" else "") + ')'
        )
        val contentEncoding = response.headers["Content-Encoding"]
        // Any encoding other than identity, such as gzip, counts as encoded, and its body is not
        // printed.
        val bodyEncoded = contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
        // Response headers and body are logged only when the declared length is at most 2500
        // bytes; an unknown length (-1) also passes this check.
        if (responseBody.contentLength() <= 2500L && logHeaders) {
            val headers2 = response.headers
            var i = 0
            val count = headers2.size
            while (i < count) {
                appendLog(headers2.name(i) + ": " + headers2.value(i))
                i++
            }
            if (!logBody) {
                appendLog("<-- END HTTP")
            } else if (bodyEncoded) {
                appendLog("<-- END HTTP (encoded body omitted)")
            } else {
                val source = responseBody.source()
                // Buffers the whole body, which the app still reads from the same source.
                source.request(Long.MAX_VALUE)
                var buffer = source.buffer
                // Defaults to UTF-8 when the Content-Type carries no charset parameter.
                var charset: Charset? = UTF8
                val contentType1 = responseBody.contentType()
                if (contentType1 != null) {
                    try {
                        // An unsupported charset ends logging early: the partial log is flushed
                        // and the response is returned untouched.
                        charset = contentType1.charset(UTF8)
                    } catch (e: UnsupportedCharsetException) {
                        Logger.logException(e)
                        appendLog("Couldn't decode the response body; charset is likely malformed.")
                        appendLog("<-- END HTTP")
                        flush()
                        return response
                    }
                }
                var isPlaintext = false
                try {
                    val prefix = Buffer()
                    val byteCount = buffer!!.size
                    // At most the first 64 bytes are copied, so the plaintext check never consumes
                    // the bytes the caller will read.
                    buffer.copyTo(prefix, 0, if (byteCount < 64) byteCount else 64)
                    var i1 = 0
                    while (true) {
                        // The body counts as text once 16 code points pass the check or the prefix
                        // runs out, so an empty body is plaintext.
                        if (i1 >= 16 || prefix.exhausted()) {
                            isPlaintext = true
                            break
                        }
                        val codePoint = prefix.readUtf8CodePoint()
                        // A control character that is not whitespace, e.g. a NUL byte, marks the
                        // body as binary.
                        if (Character.isISOControl(codePoint) && !Character.isWhitespace(
                                codePoint
                            )
                        ) {
                            break
                        }
                        i1++
                    }
                } catch (e: EOFException) {
                    Logger.logException(e) // Truncated UTF-8 sequence.
                }
                // A truncated UTF-8 sequence in the prefix leaves isPlaintext false, so that body
                // is also reported as binary.
                if (!isPlaintext) {
                    appendLog("<-- END HTTP (binary " + buffer!!.size + "-byte body omitted)")
                    flush()
                    return response
                }
                // This tests the declared length, so a body of unknown length (-1) still has its
                // buffered text printed.
                if (contentLength != 0L) {
                    appendLog("")
                    // Reading from a clone leaves the original buffer full for the caller.
                    appendLog(
                        buffer.clone().readString(charset!!)
                    )
                }
                appendLog("<-- END HTTP (" + buffer!!.size + "-byte body)")
            }
        }
        flush()
        return response
    }

    private fun appendLog(body: String) {
        try {
            // Each entry starts on a new line using the platform separator. On any error,
            // including OutOfMemoryError, the text collected so far is flushed and this entry is
            // dropped.
            logBuffer += System.getProperty("line.separator") + body
        } catch (ex: OutOfMemoryError) {
            flush()
            ex.printStackTrace()
        } catch (exc: Exception) {
            flush()
            exc.printStackTrace()
        }
    }

    private fun flush() {
        if (g_2.g) {
        }
        // The whole collected text goes out as one log call, and the buffer is then emptied for
        // the next request.
        logger.log(logBuffer)
        logBuffer = ""
    }

    companion object {
        /**
         * The fallback charset for decoding bodies whose Content-Type names none.
         */
        private val UTF8 = Charset.forName("UTF-8")
    }
}
