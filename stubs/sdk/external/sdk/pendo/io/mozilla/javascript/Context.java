// Stand-in for the JavaScript engine that the Pendo SDK (sdk.pendo.io) ships inside it, which no package
// registry serves in this package. Only the members this project calls are here.
package external.sdk.pendo.io.mozilla.javascript;

/** A script's run: the stand-in keeps no engine state. */
public class Context {
}
