/*
 * Applies collector settings and failures to a LogSink target. a(Object) copies level, enabled and
 * verbose from the given CollectorConfig into a new config stored on the sink. a(Throwable) shuts
 * down the sink's executors on a ShutdownException. For any other throwable it only installs
 * CollectorConfig.DEFAULT when no config is set yet, so an existing config is kept. apply()
 * forwards a RequestData's body, params and requestBody to a RepositoryViewModel's base
 * repository.
 */
package app.logging;

import androidx.arch.core.util.Function;

import app.diagnostics.CollectorConfig;
import app.diagnostics.LogSink;
import app.diagnostics.ShutdownException;
import app.viewmodel2.RepositoryViewModel;

import com.bugfender.sdk.q_2;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.ThreadPoolExecutor;

import network3.RequestData;

/**
 * The callbacks need a LogSink target, apply() a RepositoryViewModel, so one instance serves one
 * role.
 */
public final class SessionStateListener implements q_2, Function {

    public static SessionStateListener instance;

    // Collaborator of the role this instance plays; its type depends on the constructor used.
    public final Object target;

    public SessionStateListener(Object target) {
        this.target = target;
    }

    public SessionStateListener() {
        target = PublishSubject.create();
    }

    public static SessionStateListener getInstance() {
        if (instance == null) {
            synchronized (SessionStateListener.class) {
                if (instance == null) {
                    instance = new SessionStateListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(Object value) {
        CollectorConfig config = (CollectorConfig) value;
        LogSink sink = (LogSink) target;
        boolean enabled = false;
        int level = 0;
        boolean verbose = false;
        // A null config falls through with the defaults above, so the sink gets
        // CollectorConfig(false, false, 0).
        if (config == null) {
        } else {
            level = config.level;
            enabled = config.enabled;
            verbose = config.verbose;
        }

        // A new object is stored instead of the argument, so later changes to the passed config's
        // fields do not reach the sink.
        sink.config = new CollectorConfig(enabled, verbose, level);
    }

    @Override
    public void a(Throwable th) {
        if (th instanceof ShutdownException) {
            LogSink sink = (LogSink) target;
            ThreadPoolExecutor threadPoolExecutor = sink.workerHolder.executor;
            // The worker executor is null-checked before shutdown; shutdown lets queued tasks
            // finish but rejects new submissions.
            if (threadPoolExecutor != null) {
                threadPoolExecutor.shutdown();
            }
            // After these calls, submitting to the sender or writer executor throws
            // RejectedExecutionException.
            sink.senderExecutor.shutdown();
            sink.writerExecutor.shutdown();
        } else if (((LogSink) target).config == null) {
            ((LogSink) target).config = CollectorConfig.DEFAULT;
        }
    }

    @Override
    public Object apply(Object o) {
        RequestData request = (RequestData) o;
        return ((RepositoryViewModel) target).getBaseRepository().fetchData(request.body, request.params, request.requestBody);
    }
}
