package sdk.pendo.io.m6;

import external.sdk.pendo.io.retrofit2.n_2;

/** Pendo's HTTP error (shrunk): a response whose status is not 2xx. */
public final class c_2 extends RuntimeException {
    public final transient n_2<?> response;

    public c_2(n_2<?> response) {
        super("HTTP " + response.b() + " " + response.c());
        this.response = response;
    }
}
