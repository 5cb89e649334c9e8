package app.events;

/**
 * The state of a screen's connection snackbar: online (hide it), an enterprise or access-request
 * alert to show, shown or hidden, or a sync to run first. Every flag starts false.
 */
public class AlertEvent {
    public boolean isSyncRequired;
    public boolean isHidden;
    public boolean isShown;
    public boolean isOnline;
    public boolean isEntreprise;
    public boolean isAccessReq;
}
