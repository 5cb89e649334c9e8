// Stand-in for the JavaScript engine that the Pendo SDK (sdk.pendo.io) ships inside it, which no package
// registry serves in this package. Only the members this project calls are here.
package external.sdk.pendo.io.mozilla.javascript;

/** A compiled script, run against a scope. */
public interface Script {
    Object exec(Context context, Object scope);
}
