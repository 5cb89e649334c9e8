// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.y2;

/** An answer of the SDK's network layer; {@link c_2} makes one for a request. */
public class r_2 {
    public interface c_2 {
        r_2 a(e_2 request);
    }
}
