/*
 * Context-available listener that ignores the given context and passes the stored activity, held
 * as a g_2, to the static g_2.a.
 */
package androidx.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.b0_2;

public final class b_2 implements OnContextAvailableListener {
    public final g_2 a;

    public b_2(b0_2 activity) {
        this.a = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        g_2.a(a);
    }
}
