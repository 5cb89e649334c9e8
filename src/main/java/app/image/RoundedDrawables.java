/*
 * Builds a rounded rectangle (shape 0, gradient type 0) with corners of UiUtils.scaleDp(5) and a
 * solid fill taken from the colour resource colorId through ctx. The class also holds one shared
 * AppHelper(29, 0).
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import app.awards.UiUtils;
import app.bootstrap.AppHelper;

public final class RoundedDrawables {

    public static final AppHelper DEFAULT_SIZE;

    static {
        DEFAULT_SIZE = new AppHelper(29, 0);
    }

    public static final GradientDrawable createRoundedDrawable(RoundedDrawables _this, Context ctx, int colorId) {
        int radius = UiUtils.scaleDp(5.0F);
        final GradientDrawable shape = new GradientDrawable();
        shape.setGradientType(0);
        shape.setShape(0);
        shape.setCornerRadius(((float) radius));
        shape.setColor(ctx.getColor(colorId));
        return shape;
    }
}
