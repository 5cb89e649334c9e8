package support

import java.io.Closeable
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/** Small helpers of the app's util code: null checks, quiet closing, cancellable resumes. */
object CoreUtils {

    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    /** Closes [closeable], ignoring a null one and any IOException. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    /** Resumes [continuation] through its dispatcher, honouring cancellation. */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun <T> resumeCancellableWith(
        continuation: Continuation<T>,
        result: Result<T>,
        onCancellation: ((Throwable) -> Unit)?,
    ) {
        continuation.resumeCancellableWith(result, onCancellation)
    }
}
