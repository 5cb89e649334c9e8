/*
 * Value holder storing a RectF bounds, an Integer index and a String label exactly as passed.
 */
package app.graphics;

import android.graphics.RectF;

public final class RectInfo {

    public final RectF bounds;
    public final Integer index;
    public final String label;

    public RectInfo(RectF rectF, Integer num, String str) {
        this.bounds = rectF;
        this.index = num;
        this.label = str;
    }

}
