package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Drawable lookup of the context helpers. */
public final class c_2 {
    private c_2() {
    }

    /** The drawable id names, themed for context. */
    public static Drawable b(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
