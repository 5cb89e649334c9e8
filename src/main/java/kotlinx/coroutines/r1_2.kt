package kotlinx.coroutines

import java.util.concurrent.CancellationException

/** Thrown when a timeout runs out; [f] is the timeout coroutine that raised it. */
class r1_2(message: String, @JvmField val f: Job?) : CancellationException(message)
