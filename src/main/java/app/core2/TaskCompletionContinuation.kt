/*
 * Resumes a coroutine when a Play services Task completes: with the task's result on success, or
 * with its exception on failure. When the task carries no exception, it falls back to a new
 * RuntimeException. The two taskKind branches differ only in that fallback's message.
 */
package app.core2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskCompletionContinuation(
    val taskKind: Int,
    val continuation: Continuation<Any>
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        when (taskKind) {
            0 -> {
                if (task.isSuccessful) {
                    // A successful task with a null result throws NullPointerException here.
                    continuation.resume(task.result!!)
                } else {
                    continuation.resumeWithException(
                        task.exception ?: RuntimeException("Unknown task exception")
                    )
                }
            }
            else -> {
                if (task.isSuccessful) {
                    continuation.resume(task.result!!)
                } else {
                    continuation.resumeWithException(
                        task.exception ?: RuntimeException()
                    )
                }
            }
        }
    }
}
