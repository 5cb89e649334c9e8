/*
 * Singleton repository that loads the feed. fetchData passes the whole input map to
 * replyItems.feed and returns LiveData that is handed to a CallbackHandler built with 24 and this
 * repository.
 */
package app.feed2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.base.BaseRepository;
import app.callbacks2.CallbackHandler;
import okhttp3.RequestBody;

public final class FeedLoader extends BaseRepository {
    public static volatile FeedLoader instance;
    public ArrayList items;

    public FeedLoader() {
        // The network component sets the services the requests go out on.
        new app.feed3.AppComponentBuilder().build().inject(this);
    }

    public static FeedLoader getInstance() {
        if (instance == null) {
            synchronized (FeedLoader.class) {
                // Double-checked under the class lock on a volatile field, so only one instance is
                // built even when threads race.
                if (instance == null) instance = new FeedLoader();
            }
        }
        return instance;
    }

    @Override
    public final LiveData fetchData(String id, WeakHashMap input, RequestBody mRequestBody) {
        MutableLiveData data = new MutableLiveData();

        replyItems.feed(input).enqueue(new CallbackHandler(24, this, data));
        return data;
    }


}
