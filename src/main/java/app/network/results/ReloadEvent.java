package app.network.results;

/**
 * Asks the home screen to reload its data (reload) or to start again from the dashboard (restart).
 */
public final class ReloadEvent {
    public boolean reload;
    public boolean restart;
}
