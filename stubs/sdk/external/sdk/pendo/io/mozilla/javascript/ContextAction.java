// Stand-in for the JavaScript engine that the Pendo SDK (sdk.pendo.io) ships inside it, which no package
// registry serves in this package. Only the members this project calls are here.
package external.sdk.pendo.io.mozilla.javascript;

/** Work done with a {@link Context}. */
public interface ContextAction<T> {
    T run(Context context);
}
