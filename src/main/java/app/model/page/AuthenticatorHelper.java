package app.model.page;

/** One item of a page answer (a list entry, or a wrapped single result); no caller reads its fields. */
public final class AuthenticatorHelper {
}
