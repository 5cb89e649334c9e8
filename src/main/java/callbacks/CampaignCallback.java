package callbacks;

import app.api.ContentActions;
import app.core2.ErrorLogger;
import app.events.EventBus;
import campaignbus.CampaignBus;
import events.SubjectHolderSave;
import io.reactivex.subjects.PublishSubject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of a campaign expire or delete (kind 1, from ContentActions): publishes the end of
 * the request on CampaignBus (the type-1 list's) and on EventBus (the type-2 list's), saved when the
 * server accepted it, with the campaign id as message.
 */
public final class CampaignCallback implements Callback {
    public final int kind;
    public final ContentActions owner;
    public final String campaignId;
    public final boolean isExpire;

    public CampaignCallback(int kind, ContentActions owner, String campaignId, boolean isExpire) {
        this.kind = kind;
        this.owner = owner;
        this.campaignId = campaignId;
        this.isExpire = isExpire;
    }

    @Override
    public void onResponse(Call call, Response response) {
        publish(response != null && response.isSuccessful() && response.errorBody() == null);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ErrorLogger.logException(t);
        publish(false);
    }

    private void publish(boolean saved) {
        SubjectHolderSave event = new SubjectHolderSave();
        event.isLoading = false;
        event.isSaved = saved;
        event.message = campaignId;
        ((PublishSubject) CampaignBus.getInstance().subject).onNext(event);
        ((PublishSubject) EventBus.getInstance().subject).onNext(event);
    }
}
