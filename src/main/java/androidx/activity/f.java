package androidx.activity;

import androidx.lifecycle.g1;

/**
 * Holder for two mutable fields, both null until a caller sets them.
 */
public final class f {
    public Object a;
    public g1 b;
}
