// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.z8;

import sdk.pendo.io.i8.b_2;

/** The SDK's guide display; the stand-in shows no guide, so there is nothing to dismiss. */
public final class a_2 {
    private a_2() {
    }

    public static void c(b_2 step) {
    }
}
