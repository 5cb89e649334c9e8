// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.o8;

import sdk.pendo.io.t6.a_2;

/** An event sink; the stand-in keeps the last event it was handed. */
public class c_2 {
    public a_2 lastEvent;

    public static void a(c_2 sink, a_2 event) {
        sink.lastEvent = event;
    }
}
