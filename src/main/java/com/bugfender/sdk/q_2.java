package com.bugfender.sdk;

/** Receives the remote log's settings (a value) or the failure to load them. */
public interface q_2 {
    void a(Object value);

    void a(Throwable th);
}
