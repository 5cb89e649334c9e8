package app.session;

import app.base.BaseRepository;

/**
 * Two public static slots, current and fallback, both stay null until assigned.
 */
public final class SessionState extends BaseRepository {
    public static SessionState current;
    public static SessionState fallback;
}
