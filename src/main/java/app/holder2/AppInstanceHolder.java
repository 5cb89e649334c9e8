/*
 * Static holder for one shared AppBootstrap built with fixed arguments, an instance slot and an
 * initialized flag.
 */
package app.holder2;

import app.bootstrap.AppBootstrap;

public final class AppInstanceHolder {
    public static final AppBootstrap config = new AppBootstrap(24, 0);
    public static AppInstanceHolder instance;
    public static boolean initialized;
}
