/*
 * Handles the result of a screen launched from WritePostActivity: on result code 300 it either
 * passes the result up and closes the activity, or only closes it. getInstance builds a shared
 * instance whose host is a PublishSubject instead, so only instances made with the activity can
 * take results.
 */
package app.controllers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity;

import io.reactivex.subjects.PublishSubject;

public final class WritePostResultCallback implements ActivityResultCallback<ActivityResult> {
    public static WritePostResultCallback instance;
    public Object host;

    public WritePostResultCallback(Object obj) {
        this.host = obj;
    }

    public static WritePostResultCallback getInstance() {
        if (instance == null) {
            synchronized (WritePostResultCallback.class) {
                if (instance == null) {
                    instance = new WritePostResultCallback();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // Any other result code leaves the activity open.
        if (activityResult.getResultCode() == 300) {
            Intent intent = activityResult.getData();
            // Forwards when QuestionResponse is 0 (a missing extra counts as 1) or when the
            // activity was started with is_content_flow true; the same intent and code 300 are
            // passed up.
            if (intent.getIntExtra("QuestionResponse", 1) == 0 || ((WritePostActivity) this.host).getIntent().getBooleanExtra("is_content_flow", false)) {
                ((WritePostActivity) this.host).setResult(300, intent);
                ((WritePostActivity) this.host).finish();
                return;
            }
            ((WritePostActivity) this.host).finish();
        }
    }

    /** The shared instance's event subject: getInstance builds it with the no-argument constructor. */
    public WritePostResultCallback() {
        this.host = PublishSubject.create();
    }

    /** The subject the shared instance publishes update events on; host holds it. */
    public Object getSubject() {
        return this.host;
    }
}
