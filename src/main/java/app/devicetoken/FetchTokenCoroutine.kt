/*
 * Runs a push-token lookup as a coroutine body: invoke awaits fetchToken and returns its value,
 * and also stores a non-null result in tokenRef for the launching code to read.
 */
package app.devicetoken

import app.util3.awaitTaskOrError
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Fetches the push token into [tokenRef] (when given) and returns it. */
class FetchTokenCoroutine(
    private val tokenRef: Ref.ObjectRef<String>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    constructor() : this(null, null)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val token = fetchToken()
        // A null token leaves whatever tokenRef already holds. The no-arg constructor has no ref,
        // so only the return value carries the token.
        if (token != null) tokenRef?.element = token
        return token
    }

    companion object{
        suspend fun fetchToken(): String? {
            val tokenDataTaskResult: InstanceIdResult = FirebaseInstanceId.b().c().awaitTaskOrError() as InstanceIdResult
            return tokenDataTaskResult.token
        }
    }
}
