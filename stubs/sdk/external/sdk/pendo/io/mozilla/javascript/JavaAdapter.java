// Stand-in for the JavaScript engine that the Pendo SDK (sdk.pendo.io) ships inside it, which no package
// registry serves in this package. Only the members this project calls are here.
package external.sdk.pendo.io.mozilla.javascript;

public final class JavaAdapter {
    private JavaAdapter() { }

    /** Runs the script in a new global scope; the result is dropped. */
    public static Object a(Script script, Context context) {
        script.exec(context, new Object());
        return null;
    }
}
