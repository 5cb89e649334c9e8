// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.y2;

/** A request of the SDK's network layer. */
public class e_2 {
}
