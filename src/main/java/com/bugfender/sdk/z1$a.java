package com.bugfender.sdk;

/** The device memory figures the remote log reports: a() total, b() available, c() the low-memory threshold. */
public interface z1$a {
    long a();

    long b();

    long c();
}
