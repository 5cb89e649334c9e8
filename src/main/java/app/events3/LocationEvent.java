package app.events3;

/** How the loading of an event's location ended: loaded, cancelled or failed. */
public final class LocationEvent {
    public boolean isLoaded;
    public boolean isCancelled;
    public boolean isFailed;
}
