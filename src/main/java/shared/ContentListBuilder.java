package shared;

import com.oblalin.aurora.networking.interceptor.core.HttpLoggingInterceptor$Logger;

import app.http.NetworkLog;

/** The interceptors' log writer (kind 1): each HTTP log block goes to the network log. */
public final class ContentListBuilder implements HttpLoggingInterceptor$Logger {
    public final int kind;

    public ContentListBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        NetworkLog.logNetwork(message);
    }
}
