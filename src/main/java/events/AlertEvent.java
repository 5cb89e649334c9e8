package events;

/**
 * An event on the app's alert buses: what changed (an alert shown, dismissed or removed, the
 * connection, the survey, the content or the alert count, or an error) and what the receivers
 * should do (refresh, reload, recreate, log out, restart). Every flag starts false.
 */
public class AlertEvent {
    public boolean isVisible;
    public boolean isDismissed;
    public boolean isRemoved;
    public boolean isConnectionSlow;
    public boolean alertDismissed;
    public boolean shown;
    public boolean dismissed;
    public boolean positive;
    public boolean retry;
    public boolean isAtTop;
    public boolean canScrollUp;
    public boolean refreshRequired;
    public boolean reloadRequired;
    public boolean logoutRequired;
    public boolean restartRequired;
    public boolean sessionExpired;
    public boolean forceRefresh;
    public boolean refreshList;
    public boolean shouldReload;
    public boolean shouldRecreate;
    public boolean openAlerts;
    public boolean isFromWebInterface;
    public boolean surveyClosed;
    public boolean updateContent;
    public boolean onAlertCountChanged;
    public boolean onErrorOccurred;
    /** A survey or quiz shown over a detail screen was cancelled (its alert shows again) or completed. */
    public boolean isCancelled;
    public boolean isCompleted;
    /** Network state as the connection-aware screens read it: connected, lost or disconnected. */
    public boolean isConnected;
    public boolean isLost;
    public boolean isDisconnected;

    /** The alert bar's states as the search screen reads them: shown, hidden, or gone with the session. */
    public boolean isShown() {
        return shown;
    }

    public boolean isHidden() {
        return dismissed;
    }

    public boolean isExpired() {
        return sessionExpired;
    }

    /** The alerts need fetching again, or their content changed. */
    public boolean isRefreshRequired() {
        return refreshRequired;
    }

    public boolean isUpdated() {
        return updateContent;
    }
}
