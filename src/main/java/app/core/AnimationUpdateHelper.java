/*
 * Plays two roles around one mutable target. As a Function, it turns a request cache state into a
 * comments load on a RecentCommentsLoader target. As an animator update listener, it invalidates
 * the parent of a WindowDecorActionBar target's container view on each update. getInstance lazily
 * builds one shared instance holding a PublishSubject, using double-checked locking on the class.
 */
package app.core;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import app.network.results.RequestCacheState;

import commentsviewmodel.RecentCommentsLoader;

import io.reactivex.subjects.PublishSubject;

public final class AnimationUpdateHelper implements Function, ViewPropertyAnimatorUpdateListener {
    public static AnimationUpdateHelper instance;
    public Object target;

    public AnimationUpdateHelper(int kind) {
        // Kind 1 leaves the target null; any other kind, including the 0 that getInstance passes,
        // gets a new PublishSubject.
        if (kind != 1) {
            this.target = PublishSubject.create();
            return;
        }
        this.target = null;
    }

    public AnimationUpdateHelper(Object obj) {
        this.target = obj;
    }

    public static AnimationUpdateHelper getInstance() {
        if (instance == null) {
            synchronized (AnimationUpdateHelper.class) {
                if (instance == null) {
                    instance = new AnimationUpdateHelper(0);
                }
            }
        }
        return instance;
    }

    @Override
    public Object apply(Object input) {
        RequestCacheState requestCacheState = (RequestCacheState) input;
        // Only the state's source is passed on, and the repository's return value is handed back
        // unchanged.
        return ((RecentCommentsLoader) this.target).commentsRepository.loadComments(requestCacheState.source);
    }

    @Override
    public void onAnimationUpdate(View view) {
        // The action bar keeps its container view in a package-private field.
        try {
            // The field is looked up and made accessible on every update. A lookup or access
            // failure becomes an unchecked IllegalStateException.
            java.lang.reflect.Field container = androidx.appcompat.app.WindowDecorActionBar.class.getDeclaredField("mContainerView");
            container.setAccessible(true);
            ((View) ((View) container.get(this.target)).getParent()).invalidate();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
