package app.events3;

/** Tells the home screen that the settings changed; it carries no values. */
public final class SettingsEvent {
}
