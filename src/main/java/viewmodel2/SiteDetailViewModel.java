/*
 * Fetches one site's details through the host loader and delivers the result to an event
 * dispatcher on the main thread.
 */
package viewmodel2;

import androidx.lifecycle.h0_2;

import app.base.BaseRepository;
import app.binding.BindingUtilsKt;
import app.dispatch2.EventDispatcher;
import app.feed2.FeedLoader;
import ui.error.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.WeakHashMap;

import network3.RequestData;

public final class SiteDetailViewModel extends BaseViewModel {
    public final BaseRepository host;

    public final h0_2 requestLiveData = new h0_2();
    public h0_2 siteLiveData;
    public h0_2 resultLiveData;
    public final RequestData requestData;
    public WeakHashMap params;
    public SiteDetailViewModel(FeedLoader host) {
        super(host);
        siteLiveData = new h0_2();
        this.host = host;
        requestData = new RequestData();
    }

    /**
     * The call runs on the io scheduler and is observed on the main thread, and its subscription
     * is passed to addToDisposable. The cast to FeedLoader always holds because the only
     * constructor takes a FeedLoader.
     */
    public final void fetchSiteDetail(String siteId) {
        WeakHashMap paramMap = BindingUtilsKt.weakHashMapOf("siteId", siteId);
        addToDisposable(((FeedLoader) host).replyItems.getSiteDetailNewAPI(paramMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EventDispatcher(this, 11)));
    }
}
