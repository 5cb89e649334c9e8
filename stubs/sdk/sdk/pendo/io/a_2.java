// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io;

/** The SDK's guide-reload request; the stand-in has no guides to reload. */
public final class a_2 {
    public a_2() {
    }
}
