package androidx.core.content;

import android.content.Context;

/** Colour lookup of the context helpers. */
public final class d_2 {
    private d_2() {
    }

    /** The colour id names, themed for context. */
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
