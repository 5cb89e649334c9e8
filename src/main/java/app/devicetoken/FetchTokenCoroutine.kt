package app.devicetoken

import app.util3.AppUtils
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

class FetchTokenCoroutine {
    companion object{
        /**
         * Suspends until the FirebaseInstanceId task finishes, then returns its token.
         */
        suspend fun fetchToken(): String? {
            val tokenDataTaskResult: InstanceIdResult = AppUtils.awaitTask(FirebaseInstanceId.b().c())
            return tokenDataTaskResult.token
        }
    }
}
