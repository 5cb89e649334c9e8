// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.z2;

import sdk.pendo.io.y2.e_2;
import sdk.pendo.io.y2.r_2;

/** The stand-in sends nothing: {@link #c} answers a request with the answer it was handed, keeping the request. */
public final class b_2 {
    public static e_2 lastRequest;

    public static r_2 c(r_2 answer, e_2 request) {
        lastRequest = request;
        return answer;
    }
}
