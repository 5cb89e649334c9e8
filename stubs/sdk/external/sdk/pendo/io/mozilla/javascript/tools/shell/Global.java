// Stand-in for the JavaScript engine that the Pendo SDK (sdk.pendo.io) ships inside it, which no package
// registry serves in this package. Only the members this project calls are here.
package external.sdk.pendo.io.mozilla.javascript.tools.shell;

import external.sdk.pendo.io.mozilla.javascript.Context;

/** The shell's global scope. */
public class Global {
    public boolean initialized;

    public void init(Context context) {
        initialized = true;
    }

    /** Sets the scope up for the context. */
    public static Object a(Global global, Context context) {
        global.init(context);
        return null;
    }
}
