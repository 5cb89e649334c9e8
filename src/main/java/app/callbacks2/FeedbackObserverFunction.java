package app.callbacks2;

import campaignbus.CampaignBus;

import feed.event.CampaignUpdateEvent;

import io.reactivex.subjects.PublishSubject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a campaign status change (kind 0: set inactive or delete). Success was published
 * before the call; a failed answer or call publishes a failure for the campaign, so its screens
 * show it again.
 */
public final class FeedbackObserverFunction implements Callback {
    public final int kind;
    private final SyncServerOperations owner;
    private final String campaignId;
    private final boolean isActive;

    public FeedbackObserverFunction(int kind, SyncServerOperations owner, String campaignId, boolean isActive) {
        this.kind = kind;
        this.owner = owner;
        this.campaignId = campaignId;
        this.isActive = isActive;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful() || response.errorBody() != null) {
            publishFailure();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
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
