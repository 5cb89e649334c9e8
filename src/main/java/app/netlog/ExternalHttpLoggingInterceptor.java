/*
 * OkHttp interceptor that builds a text trace of each call in logBuffer and may retry once with a
 * renewed bearer token. It rebuilds the request and sends it without tracing when the inherited
 * level is NONE or the context is null. Otherwise it forces an Accept: application/json header and
 * writes a request line; at HEADERS or BODY it also writes the content headers and every other
 * header except Authorization. After the response it handles a 401 status or an HTML content type,
 * then appends a status line with the URL and elapsed time. logBuffer is instance state reset on
 * each request, so concurrent calls on one instance mix their text.
 */
package app.netlog;

import android.content.Context;

import app.awards.UiUtils;
import app.bootstrap.DialogHelper;
import app.context.BaseApplication;
import app.util.CommonUtils;

import auth.TokenManager;

import com.oblalin.aurora.networking.interceptor.core.HttpLoggingInterceptor$Logger;

import interceptors.BaseInterceptor;
import httplog.LogLevel;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.a0_2;

import logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;


public final class ExternalHttpLoggingInterceptor extends BaseInterceptor {
    public final HttpLoggingInterceptor$Logger logger = HttpLoggingInterceptor$Logger.defaultLogger;
    public final Context context = BaseApplication.instance.getApplicationContext();

    public ExternalHttpLoggingInterceptor() {
    }

    static {
        Charset.forName("UTF-8");
    }

    /**
     * Log text for the current call; intercept starts it with the request line and appendLog
     * extends it one line at a time.
     */
    public String logBuffer;

    /**
     * Joins string onto logBuffer with the platform line separator; if that throws, including
     * OutOfMemoryError, the text so far goes to logger, the buffer is cleared and the new string
     * is lost.
     */
    public final void appendLog(String string) {
        try {
            this.logBuffer = this.logBuffer + System.getProperty("line.separator") + string;
        } catch (OutOfMemoryError e) {
            this.logger.log(this.logBuffer.toString());
            this.logBuffer = "";
            e.printStackTrace();
        } catch (Exception e2) {
            this.logger.log(this.logBuffer.toString());
            this.logBuffer = "";
            e2.printStackTrace();
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        boolean logBody;
        LogLevel logLevel = level;
        Request request = chain.request();
        try {
            String versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.recordException(e);
            e.printStackTrace();
        }
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(request.url());
        Request build = requestBuilder.build();
        // With tracing off, or with no context, the request goes out without the forced Accept
        // header and nothing is logged.
        if (logLevel == LogLevel.NONE) {
            return chain.proceed(build);
        }
        if (this.context == null) {
            return chain.proceed(build);
        }
        Request.Builder requestBuilder2 = build.newBuilder();
        requestBuilder2.header("Accept", "application/json");
        Request request2 = requestBuilder2.build();
        // logBody ends up true for both HEADERS and BODY, so those two levels produce the same
        // trace here.
        boolean verbose = true;
        boolean logBody2 = logLevel == LogLevel.BODY;
        if (logLevel != LogLevel.HEADERS && !logBody2) {
            verbose = false;
        }
        logBody = verbose;
        RequestBody requestBody = request2.body();
        boolean hasBody = requestBody != null;
        Connection connection = chain.connection();
        // When the chain has no connection, as in an application interceptor, the protocol is
        // reported as HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        StringBuilder sb = new StringBuilder();
        sb.append("--> ");
        sb.append(request2.method());
        sb.append(' ');
        sb.append(request2.url());
        sb.append(' ');
        sb.append(protocol);
        String builder = sb.toString();
        // When headers are not being logged, the body size goes on the request line instead, so a
        // 42-byte body adds (42-byte body) to the end of the line.
        if (!logBody && hasBody) {
            StringBuilder newBuilderWithTwo = CommonUtils.newBuilderWithTwo(builder, " (");
            newBuilderWithTwo.append(requestBody.contentLength());
            newBuilderWithTwo.append("-byte body)");
            builder = newBuilderWithTwo.toString();
        }
        this.logBuffer = builder;
        if (logBody) {
            if (hasBody) {
                if (requestBody.contentType() != null) {
                    StringBuilder sb2 = new StringBuilder("Content-Type: ");
                    sb2.append(requestBody.contentType());
                    appendLog(sb2.toString());
                    requestBody.contentType().toString().contains("text/html");
                }
                // A contentLength of -1 means the length is unknown, so no Content-Length line is
                // written.
                if (requestBody.contentLength() != -1) {
                    StringBuilder sb4 = new StringBuilder("Content-Length: ");
                    sb4.append(requestBody.contentLength());
                    appendLog(sb4.toString());
                }
            }
            Headers requestHeaders = request2.headers();
            int length = requestHeaders.size();
            for (int index = 0; index < length; index++) {
                String name = requestHeaders.name(index);
                // Content-Type and Content-Length were already written from the body, and
                // Authorization is skipped so the token stays out of this trace.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name) && !"Authorization".equalsIgnoreCase(name)) {
                    StringBuilder newBuilderWithThree = CommonUtils.newBuilderWithThree(" - H ", name, ": ");
                    newBuilderWithThree.append(requestHeaders.value(index));
                    appendLog(newBuilderWithThree.toString());
                }
            }
        }
        // Timing starts just before the first proceed and so includes any token renewal and retry.
        long nanoTime = System.nanoTime();
        Response proceed = chain.proceed(request2);
        Headers responseHeaders = proceed.headers();
        // A missing Content-Type header leaves contentType null, which the check below treats as
        // not HTML.
        String contentType = responseHeaders != null ? responseHeaders.get("Content-Type") : "";
        // Only a 401 status or an HTML body takes this recovery path; every other response goes
        // straight to the status line.
        if (proceed.code() == 401 || (contentType != null && contentType.contains("text/html"))) {
            if (proceed.code() == 500) {
                String str2 = request2.url().toString();
                // For any URL other than this one, the response fires the refresh event and is
                // closed; for this URL the body is read once, passed to a0_2.v0 and rebuilt from
                // the same string so the caller can still read it.
                if (!str2.contains("apex/DataServerRW?target=mobileutilitydataserver&action=getBasicOrgInfo&origin=mobile")) {
                    bootstrap.EventChannel logoutSubject = bootstrap.AppRouter.refreshEvents();
                    try {
                        // onNext(TRUE) signals the observers of the refresh event channel; a
                        // NullPointerException from it is only printed.
                        logoutSubject.subject.onNext(Boolean.TRUE);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    Logger.log("Logout", "logging out from ExternalHttpLoggingInterceptor");
                    proceed.close();
                } else {
                    ResponseBody htmlBody = proceed.body();
                    String bodyString = htmlBody.string();
                    a0_2.v0(bodyString);
                    proceed = proceed.newBuilder().body(ResponseBody.create(htmlBody.contentType(), bodyString)).build();
                }
            } else {
                try {
                    // Renewal is tried only when a0_2.M() passes UiUtils.isValid; a null or empty
                    // token keeps the original response.
                    if (UiUtils.isValid(a0_2.M())) {
                        String newToken = TokenManager.Companion.getInstance().renewAccessToken(a0_2.W());
                        if (newToken != null && !newToken.equals("")) {
                            try {
                                // The first response's body is closed before the retry so its
                                // connection is released.
                                proceed.body().close();
                            } catch (Exception e2) {
                                Logger.recordException(e2);
                            }
                            proceed = null;
                            requestBuilder2.header("Accept", "application/json");
                            // The retry reuses requestBuilder2 with an Authorization header, so a
                            // token abc is sent as Bearer abc.
                            requestBuilder2.header("Authorization", String.format("Bearer %s", new Object[]{newToken}));
                            proceed = chain.proceed(requestBuilder2.build());
                        }
                    }
                } catch (Exception e3) {
                    Logger.recordException(e3);
                    // If the failure comes after the old response was cleared, there is nothing to
                    // return, so the failure is rethrown as an IOException; otherwise the first
                    // response is kept.
                    if (proceed == null) {
                        throw e3 instanceof IOException ? (IOException) e3 : new IOException(e3);
                    }
                }
            }
        }
        long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
        ResponseBody body = proceed != null ? proceed.body() : null;
        if (body != null) {
            long contentLength = body.contentLength();
            // A length of -1 is shown as unknown-length, and the size appears on the status line
            // only when headers are not logged.
            String str3 = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
            StringBuilder sb5 = new StringBuilder("<-- ");
            sb5.append(proceed.code());
            sb5.append(' ');
            sb5.append(proceed.message());
            sb5.append(' ');
            sb5.append(proceed.request().url());
            sb5.append(" (");
            sb5.append(millis);
            sb5.append("ms");
            sb5.append(!logBody ? CommonUtils.concatThree(", ", str3, " body") : "");
            sb5.append(')');
            appendLog(sb5.toString());
        }
        body.contentLength();
        // Returns the retried response when a new token was used; otherwise it returns the rebuilt
        // or original response.
        return proceed;
    }
}
