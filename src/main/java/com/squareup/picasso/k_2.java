/*
 * Passes every argument unchanged to Picasso's dispatcher, taking stats typed as k0_2.
 */
package com.squareup.picasso;

import android.content.Context;
import android.os.Handler;
import java.util.concurrent.ExecutorService;

/** The image client's dispatcher. */
public class k_2 extends Dispatcher {
    public k_2(Context context, ExecutorService service, Handler mainThreadHandler,
            Downloader downloader, Cache cache, k0_2 stats) {
        super(context, service, mainThreadHandler, downloader, cache, stats);
    }
}
