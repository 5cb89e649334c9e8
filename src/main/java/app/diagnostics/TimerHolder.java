/*
 * Holds a Timer, initially null, and a 12-second timeout expressed as 12000 ms.
 */
package app.diagnostics;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

public final class TimerHolder {
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(12L);
    public Timer timer;
}
