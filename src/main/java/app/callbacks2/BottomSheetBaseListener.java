package app.callbacks2;

import database.DatabaseManager;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to one of the sync calls, by kind: 2 a site follow or leave, 4 a page of everyone
 * in the org (the fetching flag that fetchPeople set is cleared), 6 a token revoke. Failures are
 * logged.
 */
public final class BottomSheetBaseListener implements Callback {
    private final SyncServerOperations owner;
    public final int kind;

    public BottomSheetBaseListener(SyncServerOperations owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 4) {
            DatabaseManager.getInstance().isFetching = false;
        }
        if (!response.isSuccessful()) {
            Logger.log("Sync", "call " + kind + " answered " + response.code());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (kind == 4) {
            DatabaseManager.getInstance().isFetching = false;
        }
        Logger.logException(t);
    }
}
