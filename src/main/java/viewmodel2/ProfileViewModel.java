package viewmodel2;

import androidx.lifecycle.h0_2;

import app.base.BaseRepository;
import app.feed2.FeedInteractionSender;
import ui.error.BaseViewModel;

import network3.RequestData;

/**
 * Only requestLiveData and requestData are created here. resultLiveData stays null unless assigned
 * elsewhere.
 */
public final class ProfileViewModel extends BaseViewModel {
    public final BaseRepository host;
    public final h0_2 requestLiveData = new h0_2();
    public h0_2 resultLiveData;
    public final RequestData requestData;
    /** The standardized event dates of the contents a profile lists, as they come. */
    public final h0_2 profileChanges = new h0_2();
    /** Made by the screens' default view-model factory, over its own sender. */
    public ProfileViewModel() {
        this(new FeedInteractionSender());
    }

    public ProfileViewModel(FeedInteractionSender host) {
        super(host);
        this.host = host;
        requestData = new RequestData();
    }

}
