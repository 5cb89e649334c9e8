package com.google.android.gms.measurement.internal;

/** The measurement component: owns the monitor (i) its parts report problems to. */
public final class d4 {
    public final i3_2 i = new i3_2();

    /** Checks that a part of the component has been created before it is used. */
    public static void f(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
