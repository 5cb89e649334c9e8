package app.model;

/** The user object nested in a notification (parsed by Gson; no field of it is read). */
public final class NotificationUser {
}
