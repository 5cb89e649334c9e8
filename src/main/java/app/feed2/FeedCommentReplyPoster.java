/*
 * Singleton repository that posts a reply to a feed comment. fetchData calls the injected
 * replyItems service with id and the input's requestId. It hands the response to a
 * PollingCallback, together with this repository, the input map and the returned LiveData.
 */
package app.feed2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.WeakHashMap;

import app.base.BaseRepository;
import app.callbacks2.PollingCallback;
import okhttp3.RequestBody;

public final class FeedCommentReplyPoster extends BaseRepository {
    public static volatile FeedCommentReplyPoster instance;

    public FeedCommentReplyPoster() {
        // The network component sets the services the requests go out on.
        new app.feed3.AppComponentBuilder().build().inject(this);
    }

    public static FeedCommentReplyPoster getInstance() {
        if (instance == null) {
            synchronized (FeedCommentReplyPoster.class) {
                // Rechecked inside the lock so that two racing threads build only one instance.
                if (instance == null) instance = new FeedCommentReplyPoster();
            }
        }
        return instance;
    }

    @Override
    public final LiveData fetchData(String id, WeakHashMap input, RequestBody mRequestBody) {
        MutableLiveData data = new MutableLiveData();

        replyItems.postFeedComment_Reply(id, (Integer) input.get("requestId")).enqueue(new PollingCallback(7, this, input, data));
        return data;

    }

}
