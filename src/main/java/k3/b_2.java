package k3;

import android.app.PendingIntent;

/**
 * The result of connecting to Google Play services: status code s (0 is success), the intent that
 * can resolve a failure, and the error message.
 */
public final class b_2 {
    public final int s;
    public final PendingIntent resolution;
    public final String message;

    public b_2(int s, PendingIntent resolution, String message) {
        this.s = s;
        this.resolution = resolution;
        this.message = message;
    }
}
