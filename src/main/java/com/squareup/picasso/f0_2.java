package com.squareup.picasso;

/** The image client's download threads. */
public class f0_2 extends PicassoExecutorService {
}
