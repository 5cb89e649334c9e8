/*
 * Single-constant enum naming the login screen; it holds no behaviour.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum LoginScreen {
    Login;
}
