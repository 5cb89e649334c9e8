/*
 * Adapts one held target to several callback interfaces, and each method casts that shared target
 * to the type its interface needs. Three list updates (changes, moves and removals) go to the
 * target's f_2 field, while insertions call i on the target itself. Connection progress either
 * asks a client for its remote service or passes the result to that client's failure listener.
 * Committed input content produces a not-supported toast. The no-argument constructor stores a new
 * PublishSubject as the target.
 */
package app.core;

import android.os.Bundle;
import android.widget.Toast;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.r0_2;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;

import io.reactivex.subjects.PublishSubject;

public final class AdapterUpdateListener implements BaseGmsClient.ConnectionProgressReportCallbacks, InputConnectionCompat.OnCommitContentListener, ListUpdateCallback {
    public static AdapterUpdateListener instance;
    public final Object target;

    public AdapterUpdateListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        ((r0_2) this.target).f_2.d(position, count, payload);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ((r0_2) this.target).f_2.c(fromPosition, toPosition);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((r0_2) this.target).f_2.f(position, count);
    }

    @Override
    public void onReportServiceBinding(k3.b_2 connectionResult) {
        // A status field of 0 leads to requesting the remote service, with a null first argument
        // and the client's g() value. Any other value goes down the failure path.
        if (connectionResult.s == 0) {
            n3.b_2 client = (n3.b_2) this.target;
            client.getRemoteService(null, client.g());
            return;
        }
        BaseGmsClient.BaseOnConnectionFailedListener failedListener = ((n3.b_2) this.target).u_3;
        // The failure listener is optional; when it is null, a non-zero result is dropped.
        if (failedListener != null) {
            failedListener.onConnectionFailed(connectionResult);
        }
    }

    public AdapterUpdateListener() {
        this.target = PublishSubject.create();
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        // Returning true tells the input connection the content was consumed, so the toast is the
        // only effect of the commit.
        Toast.makeText(((PostMentionTopicEditText) this.target).getContext(), R.string.common_filenotsupported, 0).show();
        return true;
    }

    /**
     * Unlike the other list callbacks, insertions call i on the target itself rather than on its
     * f_2 field.
     */
    @Override
    public void onInserted(int position, int count) {
        ((r0_2) this.target).i(position, count);
    }
}
