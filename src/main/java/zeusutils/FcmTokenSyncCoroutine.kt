/*
 * Runs one push-token registration as a coroutine body. Invoking it starts a suspend call that
 * registers tokenRef's value through repository, and returns either that call's result or the
 * suspension marker.
 */
package zeusutils

import app.devicetoken.DeviceTokenRegistration
import app.sync2.AppSessionSync
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/** Registers the push token held in tokenRef with the back end (type 2). */
class FcmTokenSyncCoroutine(
    private val tokenRef: Ref.ObjectRef<String?>,
    private val repository: AppSessionSync?,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * The cast drops the nullable element type. repository!! throws only when invoke runs, not at
     * construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { DeviceTokenRegistration(tokenRef as Ref.ObjectRef<String>, repository!!).register() }
            .startCoroutineUninterceptedOrReturn(continuation)
}
