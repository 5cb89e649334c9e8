/*
 * Holds an untyped object next to a ViewModelStore, with no behavior.
 */
package androidx.activity;

import androidx.lifecycle.ViewModelStore;

public final class f {
    public Object a;
    public ViewModelStore b;
}
