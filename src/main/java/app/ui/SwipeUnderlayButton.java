/*
 * Holds one underlay button's title, fill color and click listener, plus the rectangle and row
 * position that the drawing code writes each time it is painted.
 */
package app.ui;

import android.graphics.RectF;

import com.oblalin.aurora.sfcore.utils.SwipeHelper;

import app.controllers.AppEventManager;

public final class SwipeUnderlayButton {
    public final int color;
    public final String title;
    public final SwipeHelper.UnderlayButtonClickListener clickListener;
    public int position;
    public RectF bounds;

    public SwipeUnderlayButton(String title, int color, AppEventManager clickListener) {
        this.title = title;
        this.color = color;
        this.clickListener = clickListener;
    }
}
