/*
 * Adds client headers and a bearer token to outgoing OkHttp requests, moving requests bound for
 * the backend onto a configured scheme, host and port. It then logs the exchange, and after a 401
 * it retries once with a fresh token unless the level is NONE. intercept runs these steps in
 * order: URL rewrite, headers, request logging, proceed, optional refresh and retry, then response
 * logging. Log text builds up in logBuffer through appendLog and leaves as one entry through
 * flushLog, so that buffer is shared by every call on the same instance.
 */
package app.http;

import android.content.Context;
import android.content.pm.PackageManager;

import app.awards.UiUtils;
import app.context.BaseApplication;
import app.image.AttachmentMapper;
import app.util.CommonUtils;

import auth.TokenManager;

import com.oblalin.aurora.networking.interceptor.zeus.HttpLoggingInterceptor$Logger;

import httpsupport.HttpBodyChecker;

import interceptors.BaseInterceptor;
import httplog.LogLevel;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.a0_2;

import logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.v;

public final class NetworkLoggingInterceptor extends BaseInterceptor {
    /**
     * Fallback charset for decoding logged bodies whose content type names none.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final Context context;
    public final HttpLoggingInterceptor$Logger logger;
    /**
     * Log block for the exchange in progress: intercept replaces it with the request line,
     * appendLog grows it and flushLog empties it.
     */
    public String logBuffer;
    /**
     * Always true, so only the URL checks in intercept decide whether the Authorization header is
     * added.
     */
    public final boolean sendAuthHeader = true;
    
    /**
     * Reads BaseApplication.instance during construction, so the application object must already
     * exist when the interceptor is built.
     */
    public NetworkLoggingInterceptor() {
        this.logger = HttpLoggingInterceptor$Logger.defaultLogger;
        this.context = BaseApplication.instance.getApplicationContext();
    }
    
    /**
     * Adds one line after the platform line separator. If building the longer string fails, even
     * from running out of memory, the current block is flushed and cleared and the new line is
     * dropped.
     */
    public final void appendLog(final String str) {
        try {
            this.logBuffer = this.logBuffer + System.getProperty("line.separator") + str;
        }
        catch (OutOfMemoryError outOfMemoryError) {
            this.flushLog();
            outOfMemoryError.printStackTrace();
        }
        catch (Exception ex) {
            this.flushLog();
            ex.printStackTrace();
        }
    }
    
    /**
     * Emits the whole block as one logger entry, then resets the buffer to an empty string.
     */
    public final void flushLog() {
        this.logger.log(this.logBuffer.toString());
        this.logBuffer = "";
    }
    
    // services of other providers that never receive the app's bearer token
    private static boolean isExternalServiceUrl(final String url) {
        // The first three tests are plain substring matches anywhere in the raw URL; the last two
        // match against v.M(url) instead of the URL itself.
        return url.contains("https://www.linkedin.com/") || url.contains("https://api.twitter.com/") || url.contains("https://www.kaltura.com/") || v.M(url).contains("vbrick.com") || v.M(url).contains("microsoftstream.com/");
    }
    
    // checks the first code points of the buffer for binary content
    public static boolean isPrintable(final Buffer buffer) {
        try {
            final Buffer buffer2 = new Buffer();
            final long size = buffer.size();
            long n;
            if (size < 64L) {
                n = size;
            }
            else {
                n = 64L;
            }
            buffer.copyTo(buffer2, 0L, n);
            for (int i = 0; i < 16; ++i) {
                if (buffer2.exhausted()) {
                    return true;
                }
                final int utf8CodePoint = buffer2.readUtf8CodePoint();
                if (Character.isISOControl(utf8CodePoint) && !Character.isWhitespace(utf8CodePoint)) {
                    return false;
                }
            }
            return true;
        }
        catch (EOFException ex) {
            Logger.exception(ex);
            return false;
        }
    }
    
    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        // Read once, so the whole exchange is logged at a single level.
        final LogLevel level = this.level;
        Request request = chain.request();
        String userAgent;
        try {
            // The version name comes from the package manager; if that lookup throws, a fixed
            // agent string without a version is used instead.
            userAgent = "Mozilla/5.0 Chrome/13.0.766.0 (Acme Native Mobile App - Android v" + this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName + ")";
        }
        catch (Exception ex) {
            Logger.exception(ex);
            ex.printStackTrace();
            userAgent = "Mozilla/5.0 Chrome/13.0.766.0 (Acme Native Mobile App - Android) ";
        }
        UiUtils.debugPrint("http intercepter " + request.url());
        // requests to the app's own backend are redirected to the configured host
        if (request.url() != null && !request.url().toString().contains("apex/") && !request.url().toString().contains(a0_2.v()) && !request.url().toString().equals("") && UiUtils.isValidUrl(a0_2.M()) && !AttachmentMapper.attachmentList.contains(request.url().toString()) && !request.url().toString().contains(a0_2.M()) && !request.url().toString().contains("https://services.acme.example/mobile") && !request.url().toString().contains("https://api.acme.example/mobile/verify-domain") && !request.url().toString().contains("https://api.acme.example/oembedparser") && !v.M(request.url().toString()).contains("vbrick.com") && !v.M(request.url().toString()).contains("microsoftstream.com/") && !request.url().toString().equalsIgnoreCase(a0_2.Z()) && !request.url().toString().contains("https://www.linkedin.com/uas/oauth2/accessToken?") && !request.url().toString().contains("https://api.twitter.com/") && !request.url().toString().contains("https://www.kaltura.com/api_v3/service/media/action/get") && !request.url().toString().contains("https://www.kaltura.com/api_v3/service/uploadtoken/action/upload?status=success") && !request.url().toString().contains("https://www.kaltura.com/api_v3/service/uploadtoken/action/add") && !request.url().toString().contains("https://www.kaltura.com/api_v3/service/media/action/addContent") && !request.url().toString().contains("https://www.kaltura.com/api_v3/service/media/action/add")) {
            HttpUrl httpUrl;
            // The base comes from a0_2.u() when that is non-empty and the URL lacks
            // "services/data"; otherwise it comes from a0_2.H().
            if (!a0_2.u().equalsIgnoreCase("") && !request.url().toString().contains("services/data")) {
                httpUrl = HttpUrl.get(a0_2.u());
            }
            else {
                httpUrl = HttpUrl.get(a0_2.H());
            }
            // Only scheme, host and port are replaced; path, query and fragment stay. For example,
            // a request on port 8443 moved onto an http base with no explicit port ends up on port
            // 80, because HttpUrl reports the scheme's default port.
            final HttpUrl.Builder newBuilder = request.url().newBuilder();
            newBuilder.scheme(httpUrl.scheme());
            newBuilder.host(httpUrl.host());
            newBuilder.port(httpUrl.port());
            final HttpUrl build = newBuilder.build();
            final Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(build);
            request = requestBuilder.build();
        }
        // Without a context the request is sent with only the rewrite applied, with no added
        // headers and no logging.
        if (this.context == null) {
            return chain.proceed(request);
        }
        final Request.Builder requestBuilder2 = request.newBuilder();
        // header() replaces any existing value of the same name instead of adding a second one.
        requestBuilder2.header("User-Agent", userAgent);
        requestBuilder2.header("Accept", "application/json");
        requestBuilder2.header("OS", "Android");
        requestBuilder2.header("origin", "mobile");
        final String urlString = request.url().toString();
        final boolean externalService = isExternalServiceUrl(urlString);
        // Traced case: a URL containing "v1/identity/oauth/token?afterloginrefresh=refresh" fails
        // this test on "identity/oauth/token", falls to the else branch and gets the a0_2.W()
        // value. Other token URLs and the excluded provider URLs get no Authorization header
        // added.
        if (this.sendAuthHeader && !externalService && !urlString.contains("https://www.kaltura.com/api_v3/service/media/action/get") && !urlString.contains("identity/oauth/token")) {
            requestBuilder2.header("Authorization", String.format("Bearer %s", a0_2.t()));
        }
        else if (request.url().toString().contains("afterloginrefresh")) {
            requestBuilder2.header("Authorization", String.format("Bearer %s", a0_2.W()));
        }
        UiUtils.debugPrint("bearer <redacted>");
        final Request build2 = requestBuilder2.build();
        if (level == LogLevel.NONE) {
            // At NONE the request goes out with its headers set but nothing is logged, and a 401
            // is returned without the refresh-and-retry below.
            return chain.proceed(build2);
        }
        // bodies of token requests are never logged
        final boolean logBody = level == LogLevel.BODY && !build2.url().toString().contains("v1/identity/oauth/token?afterloginrefresh=refresh") && !build2.url().toString().contains("v1/identity/oauth/token");
        // logHeaders only decides whether byte counts are appended to the summary lines; the
        // request header loop below runs at every level except NONE. At BODY on a token URL, both
        // flags end up false.
        final boolean logHeaders = logBody || level == LogLevel.HEADERS;
        final RequestBody body = build2.body();
        final boolean hasRequestBody = body != null;
        final Connection connection = chain.connection();
        Protocol protocol;
        if (connection != null) {
            protocol = connection.protocol();
        }
        else {
            // chain.connection() is null for application interceptors, so HTTP/1.1 is assumed for
            // the log line.
            protocol = Protocol.HTTP_1_1;
        }
        String str = "--> " + build2.method() + ' ' + build2.url() + ' ' + protocol;
        if (!logHeaders && hasRequestBody) {
            // contentLength() gives -1 when the length is unknown, and that value is logged as is.
            str = str + " (" + body.contentLength() + "-byte body)";
        }
        // Starting with an assignment discards anything left over from an earlier exchange on this
        // instance.
        this.logBuffer = str;
        try {
            this.appendLog("App Version code: " + this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode);
        }
        catch (PackageManager.NameNotFoundException ex2) {
            ex2.printStackTrace();
        }
        final Headers headers = build2.headers();
        for (int headerCount = headers.size(), i = 0; i < headerCount; ++i) {
            final String name = headers.name(i);
            if (!"Content-Type".equalsIgnoreCase(name)) {
                if (!"Content-Length".equalsIgnoreCase(name)) {
                    // Content-Type and Content-Length are skipped, and the Authorization value is
                    // replaced with a placeholder so the token stays out of the log.
                    final String headerValue = "Authorization".equalsIgnoreCase(name) ? "<redacted>" : headers.value(i);
                    this.appendLog(" -H " + name + ": " + headerValue);
                }
            }
        }
        if (logBody && hasRequestBody) {
            final String value = build2.headers().get("Content-Encoding");
            // Only an unencoded body is read. writeTo serializes it into a memory buffer, which is
            // decoded with the content type's charset or, failing that, UTF-8.
            if (value == null || value.equalsIgnoreCase("identity")) {
                final Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Charset charset;
                final Charset defaultCharset = charset = NetworkLoggingInterceptor.UTF8;
                final MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(defaultCharset);
                }
                if (isPrintable(buffer)) {
                    this.appendLog(buffer.readString(charset));
                    this.appendLog("--> END " + build2.method() + " (" + body.contentLength() + "-byte body)");
                }
                else {
                    this.appendLog("--> END " + build2.method() + " (binary " + body.contentLength() + "-byte body omitted)");
                }
            }
            else {
                this.appendLog("--> END " + build2.method() + " (encoded body omitted)");
            }
        }
        else {
            this.appendLog("--> END " + build2.method());
        }
        // The timer spans the first call plus any token refresh and retry, so the logged
        // milliseconds include both.
        final long nanoTime = System.nanoTime();
        Response response = chain.proceed(build2);
        // on an expired token, fetch a new one and retry the request once
        if (response != null && response.code() == 401 && !externalService && !build2.url().toString().contains("apex/") && !build2.url().toString().contains("identity/oauth/token")) {
            // A refresh is attempted only when both a0_2.u() and a0_2.B() pass UiUtils.isValidUrl;
            // otherwise the 401 is returned as received.
            if (UiUtils.isValidUrl(a0_2.u()) && UiUtils.isValidUrl(a0_2.B())) {
                Request retryRequest = null;
                try {
                    UiUtils.debugPrint("after login token refresh call 1 " + build2.url());
                    this.appendLog("Token Expired for request " + build2.url());
                    // Called directly on this thread. If it throws, or returns null or an empty
                    // string, no retry request is built and the original 401 is returned.
                    final String token = TokenManager.Companion.getInstance().refreshAccessToken();
                    Logger.info("Logout", "new  token fetched");
                    Logger.info("Logout", "url " + build2.url());
                    if (token != null && !token.equals("")) {
                        try {
                            // The 401 body is closed before proceeding again, since OkHttp expects
                            // an earlier response to be closed before the chain is called a second
                            // time.
                            response.body().close();
                        }
                        catch (Exception ex3) {
                            Logger.exception(ex3);
                        }
                        // Reusing requestBuilder2 keeps the rewritten URL and the client headers;
                        // only the Authorization value changes.
                        requestBuilder2.header("Accept", "application/json");
                        requestBuilder2.header("Authorization", String.format("Bearer %s", token));
                        retryRequest = requestBuilder2.build();
                    }
                }
                catch (Exception ex4) {
                    Logger.exception(ex4);
                }
                if (retryRequest != null) {
                    // Only one retry is made; a second 401 is returned to the caller as is.
                    response = chain.proceed(retryRequest);
                }
            }
        }
        final long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
        ResponseBody responseBody;
        if (response != null) {
            responseBody = response.body();
        }
        else {
            responseBody = null;
        }
        if (responseBody != null) {
            final long contentLength = responseBody.contentLength();
            String str2;
            if (contentLength != -1L) {
                str2 = contentLength + "-byte";
            }
            else {
                str2 = "unknown-length";
            }
            final StringBuilder line = new StringBuilder();
            line.append("<-- ");
            line.append(response.code());
            line.append(' ');
            line.append(response.message());
            line.append(' ');
            line.append(response.request().url());
            line.append(" (");
            line.append(millis);
            line.append("ms");
            String bodySize;
            if (!logHeaders) {
                bodySize = CommonUtils.concat(", ", str2, " body");
            }
            else {
                bodySize = "";
            }
            line.append(bodySize);
            line.append(')');
            this.appendLog(line.toString());
        }
        // Headers and body are logged only when the declared length is at most 2500 bytes. An
        // unknown length reads as -1 and passes, so a body of unknown size is still logged, while
        // a 3000-byte body gets only the status line.
        final long contentLength = responseBody.contentLength();
        if (contentLength <= 2500L) {
            final Headers headers2 = response.headers();
            for (int headerCount2 = headers2.size(), j = 0; j < headerCount2; ++j) {
                this.appendLog(headers2.name(j) + ": " + headers2.value(j));
            }
            if (logBody && HttpBodyChecker.hasBody(response)) {
                final String value2 = response.headers().get("Content-Encoding");
                if (value2 != null && !value2.equalsIgnoreCase("identity")) {
                    this.appendLog("<-- END HTTP (encoded body omitted)");
                }
                else {
                    try {
                        final BufferedSource source = responseBody.source();
                        // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer
                        // without consuming it, so the caller still reads the full body while the
                        // log reads a clone.
                        source.request(Long.MAX_VALUE);
                        final Buffer buffer2 = source.buffer();
                        Charset charset2;
                        final Charset defaultCharset2 = charset2 = NetworkLoggingInterceptor.UTF8;
                        final MediaType contentType2 = responseBody.contentType();
                        if (contentType2 != null) {
                            try {
                                charset2 = contentType2.charset(defaultCharset2);
                            }
                            catch (UnsupportedCharsetException ex5) {
                                // An unknown charset name ends logging here: the block is flushed
                                // and the response is returned untouched.
                                this.appendLog("Couldn't decode the response body; charset is likely malformed.");
                                this.appendLog("<-- END HTTP");
                                Logger.exception(ex5);
                                this.flushLog();
                                return response;
                            }
                        }
                        if (!isPrintable(buffer2)) {
                            // The size shown here is the buffered byte count, not the declared
                            // length.
                            this.appendLog("<-- END HTTP (binary " + buffer2.size() + "-byte body omitted)");
                            this.flushLog();
                            return response;
                        }
                        // A declared length of 0 skips the body text; -1 still prints it.
                        if (contentLength != 0L) {
                            this.appendLog(buffer2.clone().readString(charset2));
                        }
                        this.appendLog("<-- END HTTP (" + buffer2.size() + "-byte body)");
                    }
                    catch (Exception ex6) {
                        // A read failure is only printed; the block is still flushed below and the
                        // response returned.
                        ex6.printStackTrace();
                    }
                }
            }
            else {
                this.appendLog("<-- END HTTP");
            }
        }
        this.flushLog();
        return response;
    }
}
