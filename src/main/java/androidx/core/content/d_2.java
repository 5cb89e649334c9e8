package androidx.core.content;

import android.content.Context;

/** The colour lookups of the screens: a resolves a colour resource against the context's theme. */
public final class d_2 {
    private d_2() {
    }

    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
