package com.squareup.picasso;

import android.content.Context;
import android.os.Handler;

/** The app's image client: a Picasso built from the parts its callers assemble. */
public class c0_2 extends Picasso {

    /** The main-thread handler that the dispatcher reports to. */
    public static final Handler m = HANDLER;

    public c0_2(Context context, k_2 dispatcher, Cache cache, Picasso.Listener listener,
            Picasso.RequestTransformer transformer, k0_2 stats) {
        super(context, dispatcher, cache, listener, transformer, null, stats, null, false, false);
    }

    /** Starts a request for the url (a null url loads nothing and shows the placeholder). */
    public i0_2 d(String url) {
        return new i0_2(load(url));
    }
}
