/*
 * OkHttp interceptor that adds an Accept: application/json header, records a text trace of each
 * call in the log field, and reacts to failed replies. A 401, or an HTML reply other than 500,
 * gets one retry with a refreshed bearer token when e_2.F() returns a value. An HTML 500 either
 * posts CleanupTask(11) to the main thread or, for the basic org info URL, keeps its body text in
 * AppGlobals.errorMessage. Level NONE or a null context skips all of this.
 */
package app.response2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import app.api.ContentActions;
import app.context.BaseApplication;
import app.core2.ErrorLogger;
import app.devicetoken.StringUtil;
import app.dispatch.CleanupTask;
import globals.AppGlobals;
import app.logging.LogLevel;
import app.zeus.db.AnalyticsTracker;

import com.google.gson.internal.e_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs the {@link Request} and {@link Response} of API calls.
 */

public final class LoggingInterceptor implements Interceptor {

    public final Context context;

    /**
     * Volatile so a level set on another thread is seen by later calls; intercept copies it once
     * so a single call uses one level throughout.
     */
    public volatile LogLevel level = LogLevel.BODY;

    /**
     * Holds the trace of the most recent call on this instance; each intercept restarts it with
     * the request line, and the private appendLog overwrites it after every addition.
     */
    public String log;

    public LoggingInterceptor() {
        // Reads the application context from BaseApplication.instance, so that instance must exist
        // before this constructor runs.
        context = BaseApplication.instance.getApplicationContext();
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        LogLevel level = this.level;

        Request request = chain.request();
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            e.printStackTrace();
        }

        Request requestOriginal = request.newBuilder()
                .url(request.url())
                .build();

        // With NONE the request goes out without the Accept header, any logging or the token
        // retry.
        if (level == LogLevel.NONE) {
            return chain.proceed(requestOriginal);
        }
        if (context == null) {
            return chain.proceed(requestOriginal);
        }

        Request.Builder requestBuilder = requestOriginal.newBuilder()
                .header("Accept", "application/json");
        Request newRequest = requestBuilder.build();

        boolean logBody = level == LogLevel.BODY;
        // BODY implies HEADERS, so either level lists request headers; any other level logs just
        // the request and response lines.
        boolean logHeaders = logBody || level == LogLevel.HEADERS;

        RequestBody requestBody = newRequest.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage =
                "--> " + newRequest.method() + ' ' + newRequest.url() + ' ' + protocol;

        // Without header logging, the body size joins the first line, for example " (42-byte
        // body)"; an unknown length shows as " (-1-byte body)".
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }

        String callLog = requestStartMessage;
        log = callLog;

        if (logHeaders) {
            if (hasRequestBody) {
                if (requestBody.contentType() != null) {
                    callLog = appendLog(callLog, "Content-Type: " + requestBody.contentType());
                    requestBody.contentType().toString().contains("text/html");
                }
                if (requestBody.contentLength() != -1) {
                    callLog = appendLog(callLog, "Content-Length: " + requestBody.contentLength());
                }
            }

            Headers headers = newRequest.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Body headers were logged above
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    // Authorization values are replaced by a fixed mask, so the token text does
                    // not enter the log.
                    String value = "Authorization".equalsIgnoreCase(name) ? "██" : headers.value(i);
                    callLog = appendLog(callLog, name + ": " + value);
                }
            }
        }

        // Timing starts here and ends after any retry, so the reported milliseconds include a
        // token refresh and the second request.
        long startNs = System.nanoTime();

        Response response = chain.proceed(newRequest);

        String contentType = "";
        if (response.headers() != null) {
            contentType = response.headers().get("Content-Type");
        }

        // Entered for a 401 of any content type or for any reply whose Content-Type contains
        // text/html; other statuses go straight to logging.
        if (response.code() == 401 || (contentType != null && contentType.contains("text/html"))) {


            // A 401 never equals 500, so this arm runs only for HTML replies with status 500.
            if (response.code() == 500) {
                String resUrl = newRequest.url().toString();
                if (!resUrl.contains("apex/DataServerRW?target=mobileutilitydataserver&action=getBasicOrgInfo&origin=mobile")) {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    Runnable mRunnable = new CleanupTask(11);
                    mHandler.post(mRunnable);
                    ErrorLogger.logError("Logout", "logging out from ExternalHttpLoggingInterceptor");
                    response.close();
                } else {
                    e_2.r();
                    // string() consumes the body, so the response is rebuilt with the same text
                    // for the caller.
                    String errorMsg = response.body().string();
                    response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), errorMsg)).build();
                    // Stored and tracked only when non-empty and different from the stored
                    // message: if "Server down" is already stored and arrives again, nothing is
                    // stored or sent.
                    if (StringUtil.isNonEmptyString(errorMsg)
                            && (!StringUtil.isNonEmptyString(AppGlobals.errorMessage) || !AppGlobals.errorMessage.equals(errorMsg))) {
                        AppGlobals.errorMessage = errorMsg;
                        boolean isLogined = e_2.P();
                        if (isLogined)
                            AnalyticsTracker.getInstance().logEvent("getErrorMessage", errorMsg);
                    }
                }
            } else {

                // Retry once with a refreshed access token
                boolean firstClosed = false;
                try {

                    e_2.r();
                    String tokenExist = e_2.F();

                    // The refresh runs only when e_2.F() returns a non-empty string; otherwise the
                    // original 401 or HTML response is returned.
                    if (StringUtil.isNonEmptyString(tokenExist)) {
                        ContentActions manager = ContentActions.getInstance();
                        String accTokenValue = manager.refreshAccessToken();
                        if (accTokenValue != null && !accTokenValue.equals("")) {

                            try {
                                response.body().close();
                            } catch (Exception e) {
                                ErrorLogger.logException(e);
                            }
                            firstClosed = true;

                            requestBuilder.header("Accept", "application/json");

                            // For a token "abc" this yields "Bearer abc"; header() replaces any
                            // Authorization value already on the builder.
                            String accessString = String.format("Bearer %s", accTokenValue);

                            requestBuilder.header("Authorization", accessString);

                            // Only one retry is made; a second 401 from this call is returned to
                            // the caller unchanged.
                            response = chain.proceed(requestBuilder.build());

                        }
                    }
                } catch (Exception e) {

                    // A failure during refresh keeps the original response; once it is closed the
                    // failure is passed on.
                    ErrorLogger.logException(e);
                    if (firstClosed) {
                        throw e instanceof IOException ? (IOException) e : new IOException(e);
                    }
                }
            }

        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);


        ResponseBody responseBody = response != null ? response.body() : null;

        if (responseBody != null) {
            long bodySize = responseBody.contentLength();
            // A 512-byte body gives "512-byte" and a length of -1 gives "unknown-length"; the size
            // is shown only when headers were not logged.
            String bodySizeString = bodySize != -1 ? bodySize + "-byte" : "unknown-length";
            callLog = appendLog(callLog, "<-- " + response.code() + ' ' + response.message() + ' '
                    + response.request().url() + " (" + tookMs + "ms" + (!logHeaders ? (", " + bodySizeString + " body") : "") + ')');
        }

        responseBody.contentLength();

        return response;
    }

    /**
     * Appends to the field directly; on OutOfMemoryError or any other exception, the text built so
     * far is reported under "NetworkData" and the log restarts empty.
     */
    public final void appendLog(String string) {
        try {
            log = log + System.getProperty("line.separator") + string;
        } catch (OutOfMemoryError e) {
            ErrorLogger.logError("NetworkData", log.toString());
            log = "";
            e.printStackTrace();
        } catch (Exception e) {
            ErrorLogger.logError("NetworkData", log.toString());
            log = "";
            e.printStackTrace();
        }
    }

    /**
     * Builds on the caller's running string rather than on the field, then copies the result into
     * log so that the field matches the latest step of the current call. On failure, the running
     * text is reported under "NetworkData" and restarted as "".
     */
    private String appendLog(String current, String string) {
        try {
            current = current + System.getProperty("line.separator") + string;
        } catch (OutOfMemoryError | RuntimeException e) {
            ErrorLogger.logError("NetworkData", current);
            current = "";
            e.printStackTrace();
        }
        log = current;
        return current;
    }

}
