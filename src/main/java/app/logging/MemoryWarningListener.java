/*
 * Handles the a(executor, critical) callback by logging a warning through a LogSink target. It
 * builds a WARNING-category entry with a fixed tag and message via buildEntry and passes that
 * entry to routeEntry. The task routeEntry returns is then submitted to the given pool, so routing
 * runs there and not on the caller's thread. apply() casts target to FileListViewModel and
 * forwards a RequestData's body, params and requestBody to its repository's fetchData.
 */
package app.logging;

import androidx.arch.core.util.Function;

import app.diagnostics.LogCategory;
import app.diagnostics.LogSink;
import app.polls.FileListViewModel;

import com.bugfender.sdk.b1$c;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.ThreadPoolExecutor;

import network3.RequestData;

/**
 * One instance serves a single role: the memory callback needs a LogSink target, apply() needs a
 * FileListViewModel.
 */
public final class MemoryWarningListener implements b1$c, Function {

    public static MemoryWarningListener instance;

    // Collaborator of the role this instance plays; its type depends on the constructor used.
    public final Object target;

    public MemoryWarningListener(Object target) {
        this.target = target;
    }

    public MemoryWarningListener() {
        target = PublishSubject.create();
    }

    public static MemoryWarningListener getInstance() {
        if (instance == null) {
            synchronized (MemoryWarningListener.class) {
                if (instance == null) {
                    instance = new MemoryWarningListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(ThreadPoolExecutor threadPoolExecutor, boolean critical) {
        LogSink sink = (LogSink) target;
        // buildEntry and routeEntry run on the calling thread; only the task routeEntry returns is
        // submitted, and submit throws RejectedExecutionException if the pool is shut down.
        threadPoolExecutor.submit(
                sink.routeEntry(
                        sink.buildEntry(
                                LogCategory.WARNING,
                                "bf_log_memory_pressure",
                                "Bugfender received a memory warning. New incoming logs will be discarded until the logs pending to be processed are reduced."
                        )
                )
        );
    }

    @Override
    public Object apply(Object o) {
        RequestData request = (RequestData) o;
        return ((FileListViewModel) target).repository.fetchData(request.body, request.params, request.requestBody);
    }
}
