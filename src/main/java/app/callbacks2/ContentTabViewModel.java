package app.callbacks2;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.context.BaseApplication;
import database.DatabaseManager;
import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A page of the people changed since the last poll: the changes are kept, the next page is asked
 * for while pages come back full, and the answer's time stamp becomes the next poll's.
 */
public final class ContentTabViewModel implements Callback<JsonObject> {
    private static final int PAGE_SIZE = 2000;

    private final SyncServerOperations operations;
    private final int paginationKey;

    public ContentTabViewModel(SyncServerOperations operations, int paginationKey) {
        this.operations = operations;
        this.paginationKey = paginationKey;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (!response.isSuccessful() || body == null || !body.has("result") || !body.get("result").isJsonObject()) {
            return;
        }
        JsonObject result = body.getAsJsonObject("result");
        JsonElement people = result.get("listOfItems");
        int count = people != null && people.isJsonArray() ? people.getAsJsonArray().size() : 0;
        if (count > 0) {
            DatabaseManager.getInstance().saveValue("peopleUpdates_" + paginationKey, people.toString());
        }
        if (count >= PAGE_SIZE) {
            operations.pollPeopleUpdates(paginationKey + PAGE_SIZE);
        } else {
            JsonElement stamp = result.get("requestTimeStamp");
            if (stamp != null && stamp.isJsonPrimitive()) {
                BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                        .edit().putString("pollTimeStamp_People", stamp.getAsString()).apply();
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Logger.logException(t);
    }
}
