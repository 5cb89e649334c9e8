package com.bugfender.sdk;

import java.util.concurrent.ThreadPoolExecutor;

/** Told when the log queue's executor is under memory pressure; critical when logs must be dropped. */
public interface b1$c {
    void a(ThreadPoolExecutor threadPoolExecutor, boolean critical);
}
