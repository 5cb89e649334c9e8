/*
 * Passes a remote config task's outcome to the RemoteConfigManager it was built with. Success
 * hands the Boolean result to the static a, and failure hands the exception to b.
 */
package app.dranetec;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

/** Callback handler that forwards the result of a remote config operation to the manager */
public final class RemoteConfigFetchListener implements OnSuccessListener<Boolean>, OnFailureListener {

  public final RemoteConfigManager manager;

  public RemoteConfigFetchListener(RemoteConfigManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onSuccess(Boolean activateResult) {
    RemoteConfigManager.a(manager, activateResult);
  }

  @Override
  public final void onFailure(Exception exception) {
    RemoteConfigManager.b(manager, exception);
  }

}
