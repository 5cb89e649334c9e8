// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.r5;

/** The SDK's consumer of one value. */
public interface e_2<T> {
    void accept(T t) throws Exception;
}
