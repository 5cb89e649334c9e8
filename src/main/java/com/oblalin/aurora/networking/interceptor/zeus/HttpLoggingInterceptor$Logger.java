/*
 * Declares a one-method string logger plus a shared defaultLogger constant, a
 * MultiCallbackDispatcher created with 17.
 */
package com.oblalin.aurora.networking.interceptor.zeus;

import app.rx.MultiCallbackDispatcher;

public interface HttpLoggingInterceptor$Logger {
    MultiCallbackDispatcher defaultLogger = new MultiCallbackDispatcher(17);

    void log(String message);
}
