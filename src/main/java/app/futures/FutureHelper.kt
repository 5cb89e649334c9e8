package app.futures

import java.util.concurrent.CompletableFuture

/** Completion helpers for the futures that the callback kinds outside 0 to 28 answer. */
object FutureHelper {
    @JvmStatic
    fun fail(future: CompletableFuture<*>, error: Throwable) {
        future.completeExceptionally(error)
    }
}
