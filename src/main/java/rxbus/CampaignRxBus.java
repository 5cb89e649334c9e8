package rxbus;

import io.reactivex.subjects.PublishSubject;

/** The bus of social campaign changes. Subscribers get only what is posted after they subscribe. */
public final class CampaignRxBus {
    private static final CampaignRxBus INSTANCE = new CampaignRxBus();

    public final PublishSubject<Object> subject = PublishSubject.create();

    private CampaignRxBus() {
    }

    public static CampaignRxBus getInstance() {
        return INSTANCE;
    }
}
