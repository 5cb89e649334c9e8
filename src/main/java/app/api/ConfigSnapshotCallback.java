package app.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.content.ContentType;
import app.core2.ErrorLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of a favourite toggle of ContentActions: kind 0 content, 1 file. The toggle was
 * published before the request; an answer other than "success" publishes it back and leaves
 * status[0] false, a "success" sets status[0].
 */
public final class ConfigSnapshotCallback implements Callback<JsonObject> {
    public final ContentActions owner;
    public final boolean[] status;
    public final boolean isFavorite;
    public final String id;
    public final ContentType contentType;
    public final int kind;

    public ConfigSnapshotCallback(ContentActions owner, boolean[] status, boolean isFavorite, String id, ContentType contentType, int kind) {
        this.owner = owner;
        this.status = status;
        this.isFavorite = isFavorite;
        this.id = id;
        this.contentType = contentType;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response != null && response.isSuccessful() ? response.body() : null;
        JsonElement answer = body == null ? null : body.get("status");
        if (answer != null && !answer.isJsonNull() && "success".equalsIgnoreCase(answer.getAsString())) {
            status[0] = true;
            return;
        }
        revert();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        ErrorLogger.logException(t);
        revert();
    }

    private void revert() {
        status[0] = false;
        ContentActions.publishContentUpdate(!isFavorite, id, contentType);
    }
}
