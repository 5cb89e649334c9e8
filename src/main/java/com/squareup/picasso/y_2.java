/*
 * Collects an optional downloader and listener; a() then builds the cache, the stats over it, the
 * dispatcher over both, and the client.
 */
package com.squareup.picasso;

import android.content.Context;

/** Builds the app's image client, as Picasso's own builder does. */
public class y_2 {
    private final Context context;
    private Downloader downloader;
    private Picasso.Listener listener;

    public y_2(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // Keeps the application context so the client doesn't hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public y_2 b(Downloader downloader) {
        this.downloader = downloader;
        return this;
    }

    public y_2 c(Picasso.Listener listener) {
        this.listener = listener;
        return this;
    }

    public c0_2 a() {
        Cache cache = new LruCache(context);
        k0_2 stats = new k0_2(cache);
        // Without b(), downloads go through an OkHttp-based downloader.
        Downloader loader = downloader != null ? downloader : new OkHttp3Downloader(context);
        k_2 dispatcher = new k_2(context, new f0_2(), c0_2.m, loader, cache, stats);
        return new c0_2(context, dispatcher, cache, listener, Picasso.RequestTransformer.IDENTITY, stats);
    }
}
