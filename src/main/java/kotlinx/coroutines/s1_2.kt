@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(InternalCoroutinesApi::class)
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import support.CoreUtils

/**
 * The coroutine of a timeout: [X] is the time in ms and [A] the caller's continuation, resumed
 * with the result. Run by the delay when the time is up, it cancels itself with an r1_2.
 */
class s1_2<U, T : U>(@JvmField val X: Long, @JvmField val A: Continuation<U>) :
    AbstractCoroutine<T>(A.context, true, true), Runnable {

    /** The context the timeout is scheduled in. */
    val s: CoroutineContext get() = context

    override fun run() {
        cancel(r1_2("Timed out waiting for $X ms", this))
    }

    /** Completes this coroutine with [state] once; returns the new state. */
    fun t(state: Any?): Any? = (this as JobSupport).makeCompletingOnce(state)

    override fun afterCompletion(state: Any?) {
        CoreUtils.resumeCancellableWith(A.intercepted(), toResult(state), null)
    }

    override fun afterResume(state: Any?) {
        A.resumeWith(toResult(state))
    }

    @Suppress("UNCHECKED_CAST")
    private fun toResult(state: Any?): Result<U> =
        if (state is CompletedExceptionally) Result.failure(state.cause)
        else Result.success(state.unboxState() as U)
}
