/*
 * Routes image loads through one shared UiUtils, built once with the arguments 4 and 0, whose
 * loadImageOrPlaceholder receives every argument unchanged.
 */
package app.image2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.c0_2;

import app.awards.UiUtils;

public abstract class ImageLoaderKt {
    public static final UiUtils imageLoader = new UiUtils(4, 0);

    public static final void load(ImageView imageView, String str, c0_2 option, int i, Drawable drawable) {
        imageLoader.loadImageOrPlaceholder(imageView, str, option, i, drawable);
    }
}
