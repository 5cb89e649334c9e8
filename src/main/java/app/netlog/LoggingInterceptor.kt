/*
 * When an application context exists, gives each request a JSON Accept header and a Bearer
 * Authorization header. Unless the level is NONE, it also records the exchange as text and hands
 * it to the logger. Control runs through intercept: the request start line and headers go into
 * logBuffer, the request is sent, and a 401 or 403 leads to one token refresh through TokenManager
 * and a resend. Then the response status, headers and, at BODY, a plaintext body are appended.
 * appendLog and flushLog share logBuffer, which intercept resets at the start line and empties at
 * the end, or earlier when the body is binary or its charset is unsupported.
 */
package app.netlog

import android.content.Context
import app.awards.UiUtils
import app.context.BaseApplication
import auth.TokenManager
import com.oblalin.aurora.networking.interceptor.core.`HttpLoggingInterceptor$Logger` as LoggerType
import httplog.LogLevel
import logging.Logger
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.a0_2
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import session.SessionStore

/**
 * Interceptor that adds the JSON accept header and the bearer token to every request, logs
 * requests and responses, and retries once with a refreshed token on a 401 or 403 answer.
 */
class LoggingInterceptor : Interceptor {

    /**
     * Receives each exchange's whole buffer as one message from flushLog.
     */
    val logger: LoggerType = LoggerType.defaultLogger
    /**
     * Text of the current exchange; replaced by the start line in intercept, extended by appendLog
     * and reset to an empty string by flushLog.
     */
    var logBuffer: String? = null

    /**
     * Volatile so a level set on another thread is seen; intercept reads it once into logLevel, so
     * a change during a call does not affect that call.
     */
    @Volatile
    var level: LogLevel = LogLevel.BODY

    /**
     * Read once when the interceptor is constructed; if it is null, every request is passed on
     * without auth headers and without logging.
     */
    val context: Context? = BaseApplication.instance.applicationContext

    /**
     * Joins the message to the buffer with the platform line separator, for example "a" plus "b"
     * gives "a\nb" where that separator is "\n".
     */
    fun appendLog(message: String) {
        // If joining fails, even with OutOfMemoryError, what was collected so far is flushed and
        // the buffer restarts empty, so the message being added is lost.
        try {
            logBuffer = logBuffer + System.getProperty("line.separator") + message
        } catch (e: OutOfMemoryError) {
            flushLog()
            e.printStackTrace()
        } catch (e: Exception) {
            flushLog()
            e.printStackTrace()
        }
    }

    /**
     * Sends the buffer as a single log call, so each exchange normally appears as one entry.
     */
    fun flushLog() {
        val s = logBuffer.toString()
        logger.log(s)
        logBuffer = ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val logLevel = level
        var request = chain.request()

        request = request.newBuilder()
            .url(request.url)
            .build()

        /**
         *  without a context the request is sent without the auth headers and without logging
         */
        if (context == null) {
            return chain.proceed(request)
        } else {
            /**
             * every request gets the JSON accept header and the signed-in app type's bearer token
             */
            request = request.newBuilder()
                .header("Accept", "application/json")
                .header(
                    "Authorization", "Bearer " + (if (SessionStore.isLoggedIn() &&
                                UiUtils.isNotEmpty(
                                    a0_2.t()
                                )
                    ) a0_2.t() else "")
                )
                .build()
        }
        // At NONE the request goes out with its headers but without logging, and no refresh
        // happens.
        if (logLevel == LogLevel.NONE) {
            return chain.proceed(request)
        }

        // BODY implies headers: BODY sets both flags, HEADERS sets only logHeaders, and any other
        // level besides NONE sets neither.
        val logBody = logLevel == LogLevel.BODY
        val logHeaders = logBody || logLevel == LogLevel.HEADERS

        val requestBody: RequestBody? = request.body
        val hasRequestBody = requestBody != null

        val connection = chain.connection()
        // If the chain has no connection, the start line reports HTTP/1.1.
        val protocol: Protocol = if (connection != null) connection.protocol() else Protocol.HTTP_1_1

        // Builds a line such as "--> GET <url> http/1.1" from the method, URL and protocol.
        var requestStartMessage = "--> " + request.method + ' ' + request.url + ' ' + protocol

        // The body size goes into the start line only when headers are not logged; an unknown
        // length shows as "(-1-byte body)".
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody!!.contentLength() + "-byte body)"
        }

        // Assigning rather than appending starts this exchange's buffer afresh, dropping any text
        // left from a previous call.
        logBuffer = requestStartMessage

        if (logHeaders) {
            if (hasRequestBody) {
                // Content-Type and Content-Length are taken from the body and printed here, so the
                // header loop below skips them to avoid printing them twice.
                if (requestBody!!.contentType() != null) {
                    appendLog("Content-Type: ${requestBody.contentType()}")
                    val contentType = requestBody.contentType().toString()
                    contentType.contains("text/html")
                }
                // A length of -1 means unknown, and no Content-Length line is written for it.
                if (requestBody.contentLength() != -1L) {
                    appendLog("Content-Length: ${requestBody.contentLength()}")

                }
            }

            val headers = request.headers


            for (i in 0 until headers.size) {
                val name = headers.name(i)


                // Authorization is left out, so the bearer token never reaches the log.
                if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(
                        name,
                        ignoreCase = true
                    ) && !"Authorization".equals(
                        name,
                        ignoreCase = true
                    )
                ) {
                    appendLog(" - H $name: ${headers.value(i)}")
                }
            }
        }
        // Timing starts before the first send, so tookMs also covers a refresh and a resend.
        val startNs = System.nanoTime()
        val tokenExpired: Boolean

        var response = chain.proceed(request)

        response.headers["Content-Type"]

        val resEs = response.code
        // Both 401 and 403 are treated as an expired token.
        tokenExpired = (resEs == 403 || resEs == 401)

        /**
         * on 401 or 403 a new token is fetched and the request is sent once more with it
         */
        if (tokenExpired) {

            // If the refresh throws, the original 401 or 403 response is returned; once it is
            // closed the failure is passed on.
            var firstClosed = false
            try {
                appendLog("Token Expired RefreshToken:")

                // A null TokenManager instance or a failing refresh throws here; firstClosed is
                // still false then, so the catch logs the error and the original response goes on.
                val token = TokenManager.getInstance()!!.refreshAccessToken()
                Logger.log("Logout", "new  token received")
                Logger.log("Logout", "url " + request.url)

                // With an empty token, nothing is resent and the original 401 or 403 response is
                // logged and returned.
                if (UiUtils.isNotEmpty(token)) {
                    try {
                        // The first response's body is closed before proceed is called again, so
                        // that response is released before the second request goes out.
                        if (response.body != null) {
                            response.body!!.close()
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                    // From here on, the original response cannot be handed back, so any later
                    // failure must be thrown.
                    firstClosed = true

                    // Starts from the already-headered request and replaces only Accept and
                    // Authorization, so the resend keeps the other headers.
                    val newRequest = request.newBuilder()
                        .header("Accept", "application/json")
                        .header(
                            "Authorization",
                            String.format("Bearer %s", token)
                        )
                        .build()
                    // Reasking the service with new token
                    response = chain.proceed(newRequest)
                }
            } catch (ex: Exception) {
                Logger.logException(ex)
                // An IOException is thrown unchanged; any other exception is wrapped in one, so
                // callers only see IOException.
                if (firstClosed) throw if (ex is IOException) ex else IOException(ex)
            }
        }

        //calculate the time taken to make a request
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        var bodySize: String? = null
        val responseBody = response.body
        if (responseBody != null) {
            val contentLength = responseBody.contentLength()
            // For example, a length of 512 gives "512-byte", and -1 gives "unknown-length".
            bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"

            appendLog(
                "<-- " + response.code + ' ' + response.message + ' ' + response.request.url
                    + " (" + tookMs + "ms" + (if (!logHeaders) ", $bodySize body" else "") + ')'
            )
        }

        val contentLength = responseBody!!.contentLength()

        // Headers and body are logged only at HEADERS or BODY and only for lengths up to 2500;
        // 3000 logs just the status line, while an unknown length (-1) passes the check.
        if (contentLength <= 2500 && logHeaders) {
            val responseHeaders = response.headers

            for (i in 0 until responseHeaders.size) {
                appendLog("${responseHeaders.name(i)}: ${responseHeaders.value(i)}")
            }

            if (!logBody) {
                appendLog("<-- END HTTP")
            } else {
                val contentEncoding = response.headers["Content-Encoding"]

                // A non-identity encoding such as gzip means the bytes are not readable text, so
                // the body is not printed.
                if (contentEncoding != null && !contentEncoding.equals(
                        "identity",
                        ignoreCase = true
                    )
                ) {
                    appendLog("<-- END HTTP (encoded body omitted)")
                } else {
                    val source = responseBody.source()
                    // Buffers the whole body, which the app still reads from the same source.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer

                    // UTF-8 is used unless the Content-Type names another charset.
                    var charset: Charset = UTF8
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        try {
                            // contentType.charset(UTF8) falls back to UTF-8 when no charset
                            // parameter is present, so only an unsupported charset name ends up in
                            // the catch.
                            charset = contentType.charset(UTF8)!!
                        } catch (e: UnsupportedCharsetException) {

                            Logger.logException(e)
                            appendLog("Couldn't decode the response body; charset is likely malformed.")
                            appendLog("<-- END HTTP")
                            flushLog()
                            return response
                        }

                    }

                    // A body that fails the text check is reported only by its size, and the
                    // exchange is flushed and returned here.
                    if (!isPlaintext(buffer)) {

                        appendLog("<-- END HTTP (binary ${buffer.size}-byte body omitted)")
                        flushLog()
                        return response
                    }

                    // An empty body prints nothing, but an unknown length (-1) still prints the
                    // buffered text.
                    if (contentLength != 0L) {
                        appendLog("")
                        // Reading from a clone leaves the buffer itself unread, so the caller
                        // still receives the full body.
                        appendLog(buffer.clone().readString(charset))
                    }


                    // Uses the size actually buffered, which for an unknown length is the only
                    // known size.
                    appendLog("<-- END HTTP (${buffer.size}-byte body)")
                }
            }
        }
        // Each path that reaches the end flushes exactly once here, after all of the response
        // lines have been added.
        flushLog()
        return response
    }

    /**
     * Looks at up to 16 code points of the first 64 bytes and treats the body as text unless a
     * control character other than whitespace shows up.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Copies at most 64 bytes, for example 64 from a 1000-byte body, or all 10 from a
            // 10-byte body.
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0L, byteCount)
            // Reads at most 16 code points, stopping early when the prefix runs out.
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            // A multi-byte character cut off at the end of the 64-byte prefix makes
            // readUtf8CodePoint throw here, and the body is then treated as binary.
            Logger.logException(e)
            return false
        }
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
    }
}
