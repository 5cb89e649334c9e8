package external.sdk.pendo.io.retrofit2;

/** Pendo's HTTP response (shrunk): the raw response and its converted body. */
public final class n_2<T> {
    private final okhttp3.Response raw;
    private final T body;

    public n_2(okhttp3.Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    /** The converted body. */
    public T a() {
        return body;
    }

    /** Whether the status is 2xx. */
    public boolean d() {
        return raw.isSuccessful();
    }

    public int b() {
        return raw.code();
    }

    public String c() {
        return raw.message();
    }
}
