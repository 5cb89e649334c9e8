/*
 * Sizes the view from its measured width and its drawable's proportions, then clips each draw to a
 * rounded rectangle. onMeasure sets the height; onDraw rebuilds the clip path from the current
 * size before the image is painted.
 */
package com.oblalin.aurora.commons.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A carousel image: as tall as its width times the ratio of its drawable (square without one),
 * drawn with rounded corners.
 */
public class AspectRatioImageViewWithCorner extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float cornerRadius;

    public AspectRatioImageViewWithCorner(Context context) {
        this(context, null);
    }

    public AspectRatioImageViewWithCorner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageViewWithCorner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An 8dp corner radius in pixels: at density 2.0 it is 16px.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = width;
        // Without a positive intrinsic width, as with no drawable, the view stays square and no
        // division by zero can happen.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
            // Integer math, multiplying first: width 1080 and an 800x600 drawable give
            // 1080*600/800 = 810.
            height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image itself is painted inside it.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
