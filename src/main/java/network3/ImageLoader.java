/*
 * Loads one image into an ImageView through a single shared Picasso instance. The constructor
 * copies the target, URL, placeholder and error resources, transformation, bitmap config, fade
 * flag and callbacks from an ImageRequest. loadInto then builds a request through load and starts
 * it on the target. The shared instance is built by createPicasso, which the static field's
 * initializer runs when the class is first used.
 */
package network3;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import fb.ImageCache;
import app.context.BaseApplication;
import app.image.ImageRequest;
import app.ui.AppUtils;

import com.bumptech.glide.load.engine.t_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.c0_2;
import com.squareup.picasso.f0_2;
import com.squareup.picasso.i0_2;
import com.squareup.picasso.k0_2;
import com.squareup.picasso.k_2;
import com.squareup.picasso.OkHttp3Downloader;
import com.oblalin.aurora.commons.utils.PicassoUtility;

public final class ImageLoader {
    public final int placeholderResId;
    public final ImageView target;
    /**
     * This is set during class initialization, so later createPicasso calls usually find it
     * already built.
     */
    public static c0_2 picasso = createPicasso();
    public String url;
    public final Transformation transformation;
    public final Bitmap.Config config;
    public final int errorResId;
    public boolean fadeIn = true;
    public final PicassoUtility.PicassoLoadingCallBacks callbacks;

    public ImageLoader(ImageRequest imageRequest) {
        placeholderResId = imageRequest.placeholderRes;
        target = imageRequest.target;
        url = imageRequest.url;
        transformation = imageRequest.transform;
        config = imageRequest.config;
        errorResId = imageRequest.errorRes;
        callbacks = (PicassoUtility.PicassoLoadingCallBacks) imageRequest.tag;
        fadeIn = imageRequest.noFade;
    }

    // Lazily builds the shared instance with double-checked locking
    public static c0_2 createPicasso() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building one.
        if (picasso == null) {
            synchronized (ImageLoader.class) {
                if (picasso == null) {
                    Context context = BaseApplication.instance;
                    // Thrown while the class is being initialized, this surfaces as an initializer
                    // error the first time the class is used.
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    } else {
                        context = context.getApplicationContext();
                        // Downloads go through the app's own OkHttp client. One cache object is
                        // shared by the dispatcher and the final instance.
                        OkHttp3Downloader downloader = new OkHttp3Downloader(AppUtils.createHttpClient());
                        ImageCache cache = new ImageCache(context);
                        f0_2 stats = new f0_2();
                        Picasso.RequestTransformer cleanupThread = Picasso.RequestTransformer.IDENTITY;
                        k0_2 hunter2 = new k0_2(cache);
                        k_2 dispatcher = new k_2(context, stats, c0_2.m, downloader, cache, hunter2);
                        picasso = new c0_2(context, dispatcher, cache, null, cleanupThread, hunter2);
                    }
                }
            }
        }
        return picasso;
    }
    /**
     * Applies each optional setting only when it is set: a placeholder id of zero means no
     * placeholder, and a null transformation or config is skipped.
     */
    public final i0_2 load(String str) {
        i0_2 request = picasso.d(str);
        if (placeholderResId != 0) {
            request.i(placeholderResId);
        }
        if (transformation != null) {
            request.k(transformation);
        }
        if (config != null) {
            request.c(config);
        }
        if (fadeIn) {
            request.d = true;
            request.a();
        }
        return request;
    }
    public final void loadInto() {
        // An empty URL is replaced by a fixed fallback address, and the url field keeps that
        // fallback afterwards.
        if (url.isEmpty()) {
            url = "https://images.example";
        }
        i0_2 request = load(url);
        // Passes the target view and a callback built over this loader to the request.
        request.f(target, new t_2(this, 4));
    }
}
