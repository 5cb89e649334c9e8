package app.devicetoken;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Colours of the app's dialogs: the brand-tinted icons, and whether the feed-disabled dialog was shown. */
public final class ColorUtils {
    /** Set once the feed-disabled dialog has been shown in this process. */
    public static boolean feedDisabledShown;

    private ColorUtils() {
    }

    /** The drawable resId tinted with the brand colour; null if it does not exist. */
    public static Drawable getTintedDrawable(int resId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, com.google.gson.internal.e_2.g());
        return drawable;
    }
}
