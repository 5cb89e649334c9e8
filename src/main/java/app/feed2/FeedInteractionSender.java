/*
 * Singleton repository that sends a feed interaction for id through replyItems. The input map is
 * not part of the request; it goes only to the PollingCallback, together with the returned
 * LiveData.
 */
package app.feed2;

import app.feed3.AppComponentBuilder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.WeakHashMap;

import app.base.BaseRepository;
import app.callbacks2.PollingCallback;
import okhttp3.RequestBody;

public final class FeedInteractionSender extends BaseRepository {
    public static volatile FeedInteractionSender instance;

    public FeedInteractionSender() {
        AppComponentBuilder builder = new AppComponentBuilder();
        // Set before build() so the component uses this retrofit module; the other repositories
        // here build without setting it.
        builder.retrofitModule = new retrofit2.a_2();
        builder.build().inject(this);
    }

    public static FeedInteractionSender getInstance() {
        if (instance == null) {
            synchronized (FeedInteractionSender.class) {
                if (instance == null) instance = new FeedInteractionSender();
            }
        }
        return instance;
    }

    @Override
    public final LiveData fetchData(String id, WeakHashMap input, RequestBody mRequestBody) {
        // Returned at once, before the call completes.
        MutableLiveData data = new MutableLiveData();

        replyItems.interactWithFeed(id).enqueue(new PollingCallback(8, this, input, data));
        return data;

    }
}
