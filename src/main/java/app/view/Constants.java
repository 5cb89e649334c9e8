/*
 * DEFAULT_VALUE is 0; class initialization also constructs an AnalyticsTag(9, 0).
 */
package app.view;

import network2.AnalyticsTag;

public final class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new AnalyticsTag(9, 0);
    }
}
