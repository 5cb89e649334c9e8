package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LiveData;

import livedata.LiveDataTransformations;

/** Drawable, tint and LiveData helpers of the profile screen. */
public final class CompatUtils {
    private CompatUtils() {
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /** Tints the image (not the background) in one colour. */
    public static void setImageTint(ImageView imageView, int color) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }

    /** A LiveData that follows the LiveData the function starts for each request of source. */
    @SuppressWarnings("rawtypes")
    public static LiveData switchMap(LiveData source, Function function) {
        return LiveDataTransformations.switchMap(source, function);
    }
}
