package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * What a coroutine's thread context elements set while it runs on a thread: the context (a), the
 * values they replaced (b), the elements (c) and how many are filled (d), to restore them after.
 */
class d0_2(@JvmField val a: CoroutineContext, n: Int) {
    @JvmField
    val b: Array<Any?> = arrayOfNulls(n)

    @JvmField
    val c: Array<ThreadContextElement<Any?>?> = arrayOfNulls(n)

    @JvmField
    var d: Int = 0
}
