package app.callbacks2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import campaignbus.CampaignBus;
import feed.event.CampaignUpdateEvent;
import io.reactivex.subjects.PublishSubject;
import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a campaign expiry or deletion (kind 0), which the screens showed as done before
 * the request: a failure is published so they put the campaign back.
 */
public final class FeedbackObserverFunction implements Callback<JsonObject> {
    private final String campaignId;

    public FeedbackObserverFunction(int kind, SyncServerOperations operations, String campaignId, boolean isActive) {
        this.campaignId = campaignId;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        JsonElement status = body == null ? null : body.get("status");
        if (!response.isSuccessful() || body == null || (status != null && status.isJsonPrimitive() && "error".equalsIgnoreCase(status.getAsString()))) {
            publishFailure();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Logger.logException(t);
        publishFailure();
    }

    private void publishFailure() {
        CampaignUpdateEvent event = new CampaignUpdateEvent();
        event.success = false;
        event.failure = true;
        event.campaignId = campaignId;
        ((PublishSubject) CampaignBus.getInstance().subject).onNext(event);
    }
}
