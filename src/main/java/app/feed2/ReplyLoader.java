/*
 * Singleton repository that loads more replies for id. The request from replyItems.loadMoreReplies
 * is cast to retrofit2.Call and enqueued with a CallbackHandler built with 23, this repository and
 * the returned LiveData.
 */
package app.feed2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.WeakHashMap;

import app.base.BaseRepository;
import app.callbacks2.CallbackHandler;
import okhttp3.RequestBody;

public final class ReplyLoader extends BaseRepository {
    public static volatile ReplyLoader instance;

    public ReplyLoader() {
        // The network component sets the services the requests go out on.
        new app.feed3.AppComponentBuilder().build().inject(this);
    }

    public static ReplyLoader getInstance() {
        if (instance == null) {
            synchronized (ReplyLoader.class) {
                // The second null check inside the lock stops a duplicate instance.
                if (instance == null) instance = new ReplyLoader();
            }
        }
        return instance;
    }

    @Override
    public final LiveData fetchData(String id, WeakHashMap input, RequestBody mRequestBody) {
        // Returned before the asynchronous enqueue completes.
        MutableLiveData data = new MutableLiveData();

        ((retrofit2.Call) replyItems.loadMoreReplies(id)).enqueue(new CallbackHandler(23, this, data));
        return data;
    }
}
