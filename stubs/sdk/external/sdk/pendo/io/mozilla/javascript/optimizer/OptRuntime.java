// Stand-in for the JavaScript engine that the Pendo SDK (sdk.pendo.io) ships inside it, which no package
// registry serves in this package. Only the members this project calls are here.
package external.sdk.pendo.io.mozilla.javascript.optimizer;

import external.sdk.pendo.io.mozilla.javascript.Context;
import external.sdk.pendo.io.mozilla.javascript.Script;

public final class OptRuntime {
    private OptRuntime() { }

    /** Runs the script as a main program, with the arguments as its scope; the result is dropped. */
    public static Object a(String[] args, Script script, Context context) {
        script.exec(context, args);
        return null;
    }
}
