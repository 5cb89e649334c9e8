package app.devicetoken

import app.util3.awaitTaskOrError
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

class FetchTokenCoroutine {
    companion object{
        /**
         * Suspends until the FirebaseInstanceId task finishes, then returns its token.
         */
        suspend fun fetchToken(): String? {
            val tokenDataTaskResult: InstanceIdResult = FirebaseInstanceId.b().c().awaitTaskOrError() as InstanceIdResult
            return tokenDataTaskResult.token
        }
    }
}
