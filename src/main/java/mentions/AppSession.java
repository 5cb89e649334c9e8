/*
 * Keeps one static AppSession reference, which is null until something assigns it.
 */
package mentions;

import app.base.BaseRestActivity;

public final class AppSession extends BaseRestActivity {
    public static AppSession instance = null;
}
