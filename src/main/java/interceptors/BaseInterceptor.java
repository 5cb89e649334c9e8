package interceptors;

import httplog.LogLevel;
import okhttp3.Interceptor;

/** An OkHttp interceptor of the app's requests with a log level. */
public abstract class BaseInterceptor implements Interceptor {
    public volatile LogLevel level = LogLevel.BODY;
}
