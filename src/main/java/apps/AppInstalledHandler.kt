/*
 * Pairs the app-installed answer handler with three suspend function objects run inside a
 * coroutine scope: two pass their stored context, result and refresh flag to the matching handler
 * method, and one writes a log message.
 */
package apps

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import results.AppInstalledEvent
import results.ErrorResult

/** Receives the answer of the app-installed log call. */
interface AppInstalledHandler {
    fun onAppInstalledLogged(context: Context, result: AppInstalledEvent, refresh: Boolean)
    fun onAppInstalledLogFailed(context: Context, result: ErrorResult, refresh: Boolean)
}

class AppsSuccessTask(
    private val handler: AppInstalledHandler,
    private val context: Context,
    private val result: AppInstalledEvent,
    private val refresh: Boolean,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the handler runs on whatever dispatcher invokes this task.
     */
    override suspend fun invoke(scope: CoroutineScope) = handler.onAppInstalledLogged(context, result, refresh)
}

/**
 * Takes the result before the context, the reverse of AppsSuccessTask; the handler call still gets
 * context first.
 */
class AppsErrorTask(
    private val handler: AppInstalledHandler,
    private val result: ErrorResult,
    private val context: Context,
    private val refresh: Boolean,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler.onAppInstalledLogFailed(context, result, refresh)
}

/** Logs a failed call; [warn] logs it as a warning, else as information. */
class AppsFailureLogTask(
    private val message: String,
    private val warn: Boolean,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (warn) Log.w("Apps", message) else Log.i("Apps", message)
    }
}
