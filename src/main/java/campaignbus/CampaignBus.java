package campaignbus;

import io.reactivex.subjects.PublishSubject;

/** The bus of the progress of campaign expire and delete requests: ContentActions publishes each change to subject. */
public final class CampaignBus {
    public static CampaignBus instance;
    public final Object subject = PublishSubject.create();

    public static CampaignBus getInstance() {
        if (instance == null) {
            synchronized (CampaignBus.class) {
                if (instance == null) {
                    instance = new CampaignBus();
                }
            }
        }
        return instance;
    }
}
