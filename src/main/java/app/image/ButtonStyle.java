/*
 * Declares three distinct shared ButtonStyle instances, each created once when the class is
 * initialized.
 */
package app.image;

import app.core2.ErrorLogger;

public final class ButtonStyle extends ErrorLogger {

    public static final ButtonStyle PRIMARY;
    public static final ButtonStyle SECONDARY;
    public static final ButtonStyle TERTIARY;

    static {
        PRIMARY = new ButtonStyle();
        SECONDARY = new ButtonStyle();
        TERTIARY = new ButtonStyle();
    }
}
