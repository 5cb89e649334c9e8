/*
 * Forwards execute and onError to another ErrorHandlingTask, so the same logic can run under a
 * fresh TimerTask. A TimerTask can be scheduled only once.
 */
package app.diagnostics;

import java.util.concurrent.ExecutionException;

public final class DelegatingTask extends ErrorHandlingTask {
    public final ErrorHandlingTask delegate;

    public DelegatingTask(ErrorHandlingTask delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute() throws InterruptedException, ExecutionException, ServiceException {
        delegate.execute();
    }

    @Override
    public final void onError(Exception e) {
        delegate.onError(e);
    }
}
