// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.i8;

/** A guide step shown by the SDK. */
public class b_2 {
}
