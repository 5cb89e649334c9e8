package alerts;

/**
 * An event of the alert and survey buses: a survey or alert completed, dismissed or updated, or
 * the session expired. Every flag starts false.
 */
public class AlertEvent {
    public boolean completed;
    public boolean dismissed;
    public boolean updated;
    public boolean isSessionExpired;
}
