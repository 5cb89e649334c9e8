package com.bugfender.sdk;

/** Tells the remote log whether the device is online. */
public interface a2_2 {
    boolean a();
}
