/*
 * Wraps a coroutine body as the two-argument function a coroutine builder calls: invoke runs
 * FcmTokenUpdateAction with the stored token holder and repository under the given continuation.
 */
package common

import app.ui.FcmTokenUpdateAction
import kotlinx.coroutines.CoroutineScope
import repository.TokenRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/** Sends the push token held in tokenRef to the back end (type 1). */
class FcmTokenUpdateCoroutine(
    private val tokenRef: Ref.ObjectRef<String?>,
    private val repository: TokenRepository,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * The result is the action's value, or the suspension marker while it is suspended.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { FcmTokenUpdateAction(tokenRef as Ref.ObjectRef<String>, repository).invoke() }
            .startCoroutineUninterceptedOrReturn(continuation)
}
