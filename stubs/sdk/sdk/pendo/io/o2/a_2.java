// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.o2;

/** The SDK's JSON reader; a() reports a malformed document by throwing. */
public class a_2 {
    public static Void a(a_2 reader, String message, int position, int flags, Object hint) {
        throw new IllegalArgumentException(message + " at position " + position);
    }
}
