/*
 * Loads an image from a url into an ImageView with Picasso, using options copied from one
 * ImageRequest. The constructor copies the placeholder, error resource, transformation, bitmap
 * config, callbacks and an optional per-request Picasso. load builds a request creator from those
 * options, and into starts the load into the target. One static Picasso is shared by every loader
 * and built once at class initialisation. It uses an OkHttp downloader over AppUtils's cached
 * client and an ImageCache tied to the application context.
 */
package app.network.results;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import fb.ImageCache;
import app.context.BaseApplication;
import app.ui.AppUtils;
import app.image.ImageRequest;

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

public final class PicassoImageLoader {

    public boolean fadeIn = true;
    public final int placeholderResId;
    public final ImageView target;
    public final Transformation transformation;
    public final Bitmap.Config bitmapConfig;
    public final int errorResId;
    public final String url;
    public final PicassoUtility.PicassoLoadingCallBacks loadingCallbacks;
    public final com.squareup.picasso.Callback callback;
    public final c0_2 requestPicasso;
    /**
     * Built by getPicasso during static initialisation, so BaseApplication.instance must already
     * exist. Otherwise the IllegalArgumentException surfaces as an ExceptionInInitializerError and
     * the class cannot be used.
     */
    public static c0_2 picasso = getPicasso();

    public PicassoImageLoader(ImageRequest imageRequest) {
        this.placeholderResId = imageRequest.placeholderRes;
        this.target = imageRequest.target;
        this.url = imageRequest.url;
        this.transformation = imageRequest.transform;
        this.bitmapConfig = imageRequest.config;
        this.errorResId = imageRequest.errorRes;
        // The request's tag must be null or a PicassoLoadingCallBacks, or this cast throws a
        // ClassCastException.
        this.loadingCallbacks = (PicassoUtility.PicassoLoadingCallBacks) imageRequest.tag;
        this.fadeIn = imageRequest.noFade;
        this.callback = imageRequest.callback;
        this.requestPicasso = imageRequest.picasso;
    }

    // Lazily builds the shared Picasso instance backed by the app's OkHttp client.
    public static c0_2 getPicasso() {
        // The second null test inside the lock keeps two threads that both passed the first test
        // from each building an instance.
        if ( picasso == null ) {
            synchronized (PicassoImageLoader.class) {
                if ( picasso == null ) {
                    Context context = BaseApplication.instance;
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    } else {
                        // Everything below is built on the application context rather than on the
                        // Context object that BaseApplication.instance is.
                        context = context.getApplicationContext();
                        OkHttp3Downloader downloader = new OkHttp3Downloader(AppUtils.buildCachedHttpClient());
                        ImageCache cache = new ImageCache(context);
                        f0_2 service = new f0_2();
                        Picasso.RequestTransformer transformer = Picasso.RequestTransformer.IDENTITY;
                        k0_2 stats = new k0_2(cache);
                        k_2 dispatcher = new k_2(context, service, c0_2.m, downloader, cache, stats);
                        picasso = new c0_2(context, dispatcher, cache, null, transformer, stats);
                    }
                }
            }
        }
        return picasso;
    }

    public final i0_2 load(String url){

        // A Picasso supplied with the request takes precedence over the shared one.
        i0_2 requestCreator = (requestPicasso != null ? requestPicasso : picasso).d(url);
        // Each option is applied only when set: a zero placeholder id, a null transformation or a
        // null config leaves the creator's default in place.
        if (this.placeholderResId != 0) {
            requestCreator.i(this.placeholderResId);
        }
        if (this.transformation != null) {
            requestCreator.k(this.transformation);
        }
        if (this.bitmapConfig != null) {
            requestCreator.c(this.bitmapConfig);
        }
        if (this.fadeIn) {
            requestCreator.d = true;
            requestCreator.a();
        }
        return requestCreator;
    }

    /**
     * Loads the url captured at construction into target; the request's callback, if it has one,
     * is told how the load ended, else t_2 (the loading callbacks).
     */
    public final void into(){
        i0_2 requestCreator = load(this.url);
        // Always loads the url captured at construction; load(String) on its own can build a
        // request for another url with the same options.
        requestCreator.f(target, this.callback != null ? this.callback : new t_2(this,8));
    }

}
