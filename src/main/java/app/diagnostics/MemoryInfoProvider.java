/*
 * Base for memory readers. It holds a Context and two public counts that subclasses fill in. b()
 * returns the stored available count, which stays 0 until a subclass sets it.
 */
package app.diagnostics;

import android.app.ActivityManager;
import android.content.Context;

import com.bugfender.sdk.z1$a;

public abstract class MemoryInfoProvider implements z1$a {

    public final Context context;
    public long totalMemory;
    public long availableMemory;

    public MemoryInfoProvider(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.context = context;
    }
    @Override
    public final long b() {
        return availableMemory;
    }
}
