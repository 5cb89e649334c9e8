package external.sdk.pendo.io.retrofit2;

/** Pendo's Retrofit instance (shrunk), handed to the adapter factories that it asks. */
public final class o_2 {
}
