package app.util3

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Waits for the task without blocking; its failure is thrown to the caller. */
suspend fun <T> Task<T>.awaitTaskOrError(): T? {
    if (isComplete) {
        exception?.let { throw it }
        return result
    }
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener { task ->
            val error = task.exception
            if (task.isCanceled) cont.cancel()
            else if (error != null) cont.resumeWithException(error) else cont.resume(task.result)
        }
    }
}
