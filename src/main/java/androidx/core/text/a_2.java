package androidx.core.text;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a device-token update or clear (kind 0) of SyncServerOperations.sendDeviceToken;
 * keepObject tells the log-out form (the token is cleared). Failures are logged; the log-out goes
 * on through its own deferred task.
 */
public final class a_2 implements Callback {
    public final int kind;
    private final Object owner;
    private final boolean keepObject;

    public a_2(int kind, Object owner, boolean keepObject) {
        this.kind = kind;
        this.owner = owner;
        this.keepObject = keepObject;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            Logger.log("DeviceToken", (keepObject ? "clear" : "update") + " answered " + response.code());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.logException(t);
    }
}
