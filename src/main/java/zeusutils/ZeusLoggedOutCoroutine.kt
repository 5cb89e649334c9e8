package zeusutils

import app.devicetoken.InstanceIdResetCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Launched when a push reaches a logged-out user (type 2): drops the instance id and its token. */
class ZeusLoggedOutCoroutine(completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        InstanceIdResetCoroutine.reset()
        return Unit
    }
}
