/*
 * Coroutine exception handler that reports each uncaught coroutine failure in a way picked by the
 * mode given at construction. Modes 0 and 2 wrap the failure in a new Exception for
 * Logger.recordException. Mode 1 prints its stack trace. Mode 3 and any other value wrap it for
 * ErrorLogger.logError.
 */
package app.collector;

import app.core2.ErrorLogger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import logging.Logger;

public final class SplashExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Selects how an uncaught exception is reported.
    public final int mode;

    public SplashExceptionHandler(int mode) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context holding this
        // element find it as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.mode = mode;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        switch (mode) {
            case 0:
                Logger.recordException(new Exception(throwable));
                return;
            case 1:
                throwable.printStackTrace();
                return;
            case 2:
                Logger.recordException(new Exception(throwable));
                return;
            case 3:
                ErrorLogger.logError(new Exception(throwable));
                return;
            default:
                ErrorLogger.logError(new Exception(throwable));
                return;
        }
    }
}
