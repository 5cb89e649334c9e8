// Stand-in for the Firebase SDK component registrars, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.concurrent;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.inject.Provider;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The shared background, lightweight and blocking executors, each made on first use. */
public class ExecutorsRegistrar implements ComponentRegistrar {
    public static final Provider<ScheduledExecutorService> a = lazy("Firebase Background", 4);
    public static final Provider<ScheduledExecutorService> b = lazy("Firebase Lite", 2);
    public static final Provider<ScheduledExecutorService> c = lazy("Firebase Blocking", 8);

    private static Provider<ScheduledExecutorService> lazy(String name, int threads) {
        return new Provider<ScheduledExecutorService>() {
            private ScheduledExecutorService executor;

            @Override
            public synchronized ScheduledExecutorService get() {
                if (executor == null) {
                    executor = Executors.newScheduledThreadPool(threads, r -> {
                        Thread t = new Thread(r, name);
                        t.setDaemon(true);
                        return t;
                    });
                }
                return executor;
            }
        };
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }
}
