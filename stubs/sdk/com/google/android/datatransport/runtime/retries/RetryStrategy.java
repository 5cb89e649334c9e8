// Stand-in for the Google data transport runtime (com.google.android.datatransport), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.datatransport.runtime.retries;

public interface RetryStrategy<I, R> {
    /** Returns the input to retry with, or null to stop. */
    I shouldRetry(I input, R result);
}
