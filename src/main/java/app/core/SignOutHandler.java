/*
 * Adapts a held target to two callbacks. As a Function, it turns a request cache state into a feed
 * load on a FeedViewModel target. On sign-out completion, it posts a follow-up action to an
 * AwarenessViewModel target's handler. getInstance lazily creates one shared instance holding a
 * PublishSubject.
 */
package app.core;

import androidx.arch.core.util.Function;

import app.network.results.RequestCacheState;

import awareness.AwarenessViewModel;

import com.google.android.gms.common.internal.BaseGmsClient;

import replyviewmodels.FeedViewModel;

import io.reactivex.subjects.PublishSubject;

public final class SignOutHandler implements BaseGmsClient.SignOutCallbacks, Function {
    public static SignOutHandler instance;
    public final Object target;

    public SignOutHandler(Object obj) {
        this.target = obj;
    }

    public static SignOutHandler getInstance() {
        if (instance == null) {
            synchronized (SignOutHandler.class) {
                if (instance == null) {
                    instance = new SignOutHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public final Object apply(Object input) {
        RequestCacheState requestCacheState = (RequestCacheState) input;
        // Only the state's source field is passed to loadFeed, and its result is returned
        // unchanged.
        return ((FeedViewModel) this.target).feedRepository.loadFeed(requestCacheState.source);
    }

    /**
     * The action is posted to the manager's handler rather than run inline, so it runs on that
     * handler's thread after this callback returns.
     */
    @Override
    public final void onSignOutComplete() {
        ((AwarenessViewModel) this.target).manager.handler.post(new androidx.activity.c_2(this, 21));
    }

    public SignOutHandler() {
        this.target = PublishSubject.create();
    }
}
