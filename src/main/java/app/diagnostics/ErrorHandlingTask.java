/*
 * run calls execute and passes any thrown Exception to onError, so it never reaches the Timer
 * thread. Errors are not caught.
 */
package app.diagnostics;

import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

public abstract class ErrorHandlingTask extends TimerTask {

    public abstract void execute() throws InterruptedException, ExecutionException, ServiceException;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            onError(e);
        }
    }

    public abstract void onError(Exception e);
}
