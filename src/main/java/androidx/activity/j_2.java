/*
 * Consumer that ignores the accepted value and, where ThemeColors.supportsOnBackInvoked() holds,
 * has the n_2 dispatcher re-sync its back-invoked registration.
 */
package androidx.activity;

import androidx.core.util.Consumer;

import compat.ThemeColors;

public final class j_2 implements Consumer {
    public final n_2 a;

    public j_2(n_2 dispatcher) {
        this.a = dispatcher;
    }

    @Override
    public final void accept(Object obj) {
        n_2 dispatcher = this.a;
        if (ThemeColors.supportsOnBackInvoked()) {
            dispatcher.c();
        }
    }
}
