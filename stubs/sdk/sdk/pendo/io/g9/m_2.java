// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.g9;

import com.google.android.gms.tasks.Task;

/** Task completion seen by the SDK; the stand-in keeps the last task. */
public final class m_2 {
    public static Task<?> lastTask;

    public static void c(Task<?> task) {
        lastTask = task;
    }
}
