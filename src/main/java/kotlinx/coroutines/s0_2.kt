package kotlinx.coroutines

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

/** A coroutine dispatcher that runs its work on an executor; work the executor refuses runs on IO. */
class s0_2(val executor: Executor) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun toString(): String = executor.toString()
}
