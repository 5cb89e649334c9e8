package app.config;

import android.content.SharedPreferences;

import app.base.BaseRepository;
import app.prefs.PrefsHolder;

/**
 * The shared instance sits in a public static field and stays null until something assigns it.
 */
public final class AppConfig extends BaseRepository {
    public static AppConfig instance;

    /** The app's stored settings ("demoLogin" and the like). */
    public static SharedPreferences getPreferences() {
        return PrefsHolder.getPrefs();
    }

    /** Which back end the requests go to: 1 for the type-1 (core) services, else type 2. */
    public int getApiSource() {
        return com.oblalin.aurora.application.App.getAppType();
    }
}
