package app.callbacks2;

import android.content.Context;

import app.context.BaseApplication;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a poll of the people changed since the stored time stamp, one page of 2000 from
 * offset paginationKey: the answer's time stamp is kept for the next poll, and a full page asks
 * for the next one.
 */
public final class ContentTabViewModel implements Callback<JsonObject> {
    private static final int PAGE_SIZE = 2000;
    private final SyncServerOperations owner;
    private final int paginationKey;

    public ContentTabViewModel(SyncServerOperations owner, int paginationKey) {
        this.owner = owner;
        this.paginationKey = paginationKey;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (!response.isSuccessful() || body == null || !body.has("result") || !body.get("result").isJsonObject()) {
            return;
        }
        JsonObject result = body.getAsJsonObject("result");
        JsonElement stamp = result.get("requestTimeStamp");
        if (stamp != null && !stamp.isJsonNull()) {
            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                    .putString("pollTimeStamp_People", stamp.getAsString()).apply();
        }
        JsonElement items = result.get("listOfItems");
        if (items != null && items.isJsonArray() && ((JsonArray) items).size() >= PAGE_SIZE) {
            owner.pollPeopleUpdates(paginationKey + PAGE_SIZE);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Logger.logException(t);
    }
}
