/*
 * Cancellable that unlinks one callback from its n_2 dispatcher: cancel() removes the callback
 * from the dispatcher's deque and removes this handle from the callback's collection b.
 */
package androidx.activity;

import java.util.ArrayDeque;

import compat.ThemeColors;

public final class m_2 implements Cancellable {
    public final n_2 s;
    public final i_2 f;

    public m_2(n_2 handler, i_2 callback) {
        this.s = handler;
        this.f = callback;
    }

    @Override // androidx.activity.Cancellable
    public final void cancel() {
        n_2 handler = this.s;
        ArrayDeque arrayDeque = handler.b;
        i_2 callback = this.f;
        arrayDeque.remove(callback);
        callback.b.remove(this);
        if (ThemeColors.supportsOnBackInvoked()) {
            // Drop the callback's c link first, then c() rechecks the callbacks still in the
            // deque.
            callback.c = null;
            handler.c();
        }
    }
}
