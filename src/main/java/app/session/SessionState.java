package app.session;

import app.base.BaseRepository;

/**
 * Two public static slots, current and fallback, both stay null until assigned; and the
 * session's security-check state for app type 2.
 */
public final class SessionState extends BaseRepository {
    public static SessionState current;
    public static SessionState fallback;

    /** App type 2: the device-credential check is due (true until it passes). */
    public static boolean additionalSecurityEnabled = true;
    /** The app went to the background since the last check. */
    public static boolean appWasInBackground;
    /** A credential check is already showing. */
    public static boolean securityCheckPending;
    public static boolean pendingFlag;
    public static boolean enabledFlag = true;
    /** Set when the user has just logged in, until home has started. */
    public static boolean isFreshLogin;
    public static String cachedBaseUrl;

    /** The call-based service the video requests go through. */
    public com.oblalin.aurora.sfcore.network.RestAPIInterface getRestApi() {
        return replyItems;
    }

    /** A video file's follow-up request: the languages of video files, emitted as FileLanguagesDetails. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getVideoDetails(io.reactivex.ObservableEmitter emitter) {
        new app.dispatch3.TaskDispatcher(this, 6).subscribe(emitter);
    }

    public static boolean isNonEmptyString(String value) {
        return value != null && !value.isEmpty();
    }
}
