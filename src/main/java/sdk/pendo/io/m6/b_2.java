package sdk.pendo.io.m6;

import external.sdk.pendo.io.retrofit2.n_2;

/** Pendo's call callback (shrunk): a response, or the failure that kept one from coming. */
public interface b_2<T> {
    void a(a_2<T> call, n_2<T> response);

    void a(a_2<T> call, Throwable t);
}
