/*
 * Declares a one-method string logger plus a shared defaultLogger constant, a ContentListBuilder
 * created with 1.
 */
package com.oblalin.aurora.networking.interceptor.core;

import shared.ContentListBuilder;

public interface HttpLoggingInterceptor$Logger {
    ContentListBuilder defaultLogger = new ContentListBuilder(1);
    
    void log(String message);
}
