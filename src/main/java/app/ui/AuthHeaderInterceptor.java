/*
 * OkHttp interceptor that rebuilds each outgoing request from the chain's current request before
 * passing it on, and returns the downstream response unchanged. Both branches send the same
 * rewritten URL; the Salesforce branch also adds an authorization header.
 */
package app.ui;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.config2.AppPreferences;

/**
 * Every request URL passes through toSecureUrl. Salesforce URLs also get a Bearer access token.
 */
public final class AuthHeaderInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response proceed;
        Request request = chain.request();
        String urlString = request.url().toString();
        if (AppUtils.isSalesforceUrl(urlString)) {
            // The result of getInstance is discarded; the token is read through the static
            // getAccessToken.
            AppPreferences.getInstance();
            // The header value is "Bearer " followed by the stored token, e.g. token abc gives
            // "Bearer abc".
            String format = String.format("Bearer %s", AppPreferences.getAccessToken());
            Request request1 = chain.request();
            Request.Builder requestBuilder = request1.newBuilder();
            // The rewrite uses the URL string read at the top, so the Salesforce check and the
            // secure rewrite see the same input.
            requestBuilder.url(AppUtils.toSecureUrl(urlString));

            // addHeader appends rather than replaces, so any Authorization header already on the
            // request stays alongside this one.
            requestBuilder.addHeader("Authorization", format);
            proceed = chain.proceed(requestBuilder.build());
        } else {
            Request request1 = chain.request();
            Request.Builder requestBuilder = request1.newBuilder();
            requestBuilder.url(AppUtils.toSecureUrl(urlString));
            proceed = chain.proceed(requestBuilder.build());
        }
        return proceed;
    }
}
