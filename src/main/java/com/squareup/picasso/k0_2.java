package com.squareup.picasso;

/** The image client's cache statistics. */
public class k0_2 extends Stats {
    public k0_2(Cache cache) {
        super(cache);
    }
}
