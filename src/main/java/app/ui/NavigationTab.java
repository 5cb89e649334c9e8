/*
 * Lists the six navigation tabs, from HOME through REPLY.
 */
package app.ui;

public enum NavigationTab {
    HOME,
    CONTENT,
    SITE,
    SEARCH,
    FAVORITE,
    REPLY
}
