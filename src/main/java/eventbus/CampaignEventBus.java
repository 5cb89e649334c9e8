package eventbus;

import io.reactivex.subjects.PublishSubject;

/** The bus of social campaign list changes. Subscribers get only what is posted after they subscribe. */
public final class CampaignEventBus {
    private static final CampaignEventBus INSTANCE = new CampaignEventBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private CampaignEventBus() {
    }

    public static CampaignEventBus getInstance() {
        return INSTANCE;
    }
}
