/*
 * Holds two shared date formatters: month name and day in the app's locale, and a yyyy-MM-dd date
 * fixed to the US locale.
 */
package app.dateformats;

import app.bootstrap.AppHelper;
import app.context.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {

    public static final SimpleDateFormat monthDay = new SimpleDateFormat("MMMM d", AppHelper.getLocale(BaseApplication.instance));
    public static final SimpleDateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

}
