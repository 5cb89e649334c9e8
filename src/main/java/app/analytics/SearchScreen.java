/*
 * Single-constant enum naming the search screen; it holds no behaviour.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum SearchScreen {
    Search;
}
