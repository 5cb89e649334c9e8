package app.config;

import app.base.BaseRepository;

/**
 * The shared instance sits in a public static field and stays null until something assigns it.
 */
public final class AppConfig extends BaseRepository {
    public static AppConfig instance;
}
