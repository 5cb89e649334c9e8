// Stand-in for the Firebase inject API (com.google.firebase.inject), which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.inject;

/** A value that may come later; handlers get its provider when it does. */
public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
