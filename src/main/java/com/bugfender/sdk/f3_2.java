package com.bugfender.sdk;

import android.view.View;

/** Follows the user's interactions with a view: a(view) starts, a() stops and lets go of it. */
public interface f3_2 {
    void a();

    void a(View view);
}
