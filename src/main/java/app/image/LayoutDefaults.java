/*
 * Holds a zero DEFAULT_VALUE; class initialization also constructs an AppHelper(26, 0).
 */
package app.image;

import app.bootstrap.AppHelper;

public abstract class LayoutDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        AppHelper App_unused = new AppHelper(26, 0);
    }
}
