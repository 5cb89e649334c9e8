package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** A request of the app's image client; c, d and f are set directly by callers. */
public class i0_2 {
    private final RequestCreator creator;

    /** No fade-in when the image arrives. */
    public boolean c;

    /** Resize to the target's size once it is measured. */
    public boolean d;

    /** Drawable resource shown when the load fails; 0 for none. */
    public int f;

    public i0_2(RequestCreator creator) {
        this.creator = creator;
    }

    public i0_2 a() {
        creator.centerCrop();
        return this;
    }

    public i0_2 b() {
        creator.centerInside();
        return this;
    }

    public i0_2 c(Bitmap.Config config) {
        creator.config(config);
        return this;
    }

    public i0_2 i(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    public i0_2 j(Drawable placeholder) {
        creator.placeholder(placeholder);
        return this;
    }

    public i0_2 k(Transformation transformation) {
        creator.transform(transformation);
        return this;
    }

    public i0_2 k(Drawable error) {
        creator.error(error);
        return this;
    }

    /** Loads into [target], telling [callback]; the same as f. */
    public void into(ImageView target, Callback callback) {
        f(target, callback);
    }

    public void f(ImageView target, Callback callback) {
        prepare().into(target, callback);
    }

    public void g(Target target) {
        prepare().into(target);
    }

    private RequestCreator prepare() {
        if (c) creator.noFade();
        if (d) creator.fit();
        if (f != 0) creator.error(f);
        return creator;
    }
}
