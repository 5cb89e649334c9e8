// Stand-in for the Google data transport runtime (com.google.android.datatransport), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.datatransport.runtime.synchronization;

/** Runs critical sections one at a time. */
public final class SynchronizationGuard {
    public interface CriticalSection<T> {
        T execute();
    }

    public synchronized <T> T runCriticalSection(CriticalSection<T> section) {
        return section.execute();
    }
}
