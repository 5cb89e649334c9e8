// Stand-in for the executor factory of the push-messaging SDK (no registry serves it): the two
// factory methods that the app's DataMapper implements.
package com.google.android.gms.internal.firebase_messaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public interface zzb {
    ExecutorService zza(ThreadFactory factory, int priority);

    ScheduledExecutorService zza(int poolSize, ThreadFactory factory, int priority);
}
