package app.callbacks2;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a fire-and-forget request of SyncServerOperations; type 1: an alert's dismissal,
 * whose list, cache and count were already updated locally, so only a failure is reported.
 */
public final class SyncCallback implements Callback<JsonObject> {
    public final SyncServerOperations owner;
    public final int type;

    public SyncCallback(SyncServerOperations owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!response.isSuccessful()) {
            app.reporting.Logger.log("SyncCallback", "request " + type + " failed: HTTP " + response.code());
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
    }
}
