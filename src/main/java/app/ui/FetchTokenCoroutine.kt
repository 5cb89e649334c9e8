/*
 * Suspends until the instance-id task finishes, then writes its token into the caller's shared
 * reference.
 */
package app.ui

import app.util3.awaitTaskOrError
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import kotlin.jvm.internal.Ref

class FetchTokenCoroutine {
    suspend fun fetchToken(fcmToken: Ref.ObjectRef<String?>){
        val instanceIdResult: InstanceIdResult?  =
            FirebaseInstanceId.getInstance().instanceId.awaitTaskOrError()
        // A null result throws NullPointerException here instead of storing null.
        fcmToken.element = (instanceIdResult as InstanceIdResult?)!!.token
    }
}
