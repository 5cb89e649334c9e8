package sdk.pendo.io.m6;

/** Pendo's HTTP call (shrunk). */
public interface a_2<T> {
    /** Sends the call; the answer or the failure goes to callback. */
    void a(b_2<T> callback);

    void cancel();
}
