package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

/** The measurement component's stored settings: its preferences, and the component (a) they belong to. */
public final class r3_2 {
    public final d4 a;
    private final SharedPreferences preferences;

    public r3_2(d4 a, SharedPreferences preferences) {
        this.a = a;
        this.preferences = preferences;
    }

    public SharedPreferences e() {
        return preferences;
    }
}
