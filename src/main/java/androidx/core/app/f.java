package androidx.core.app;

/** The lock that the context helpers' resource lookups share. */
public final class f {
    public static final Object a = new Object();

    private f() {
    }
}
