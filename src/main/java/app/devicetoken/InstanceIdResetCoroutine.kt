/*
 * Runs reset when invoked as a coroutine body and returns Unit without suspending.
 */
package app.devicetoken

import app.core2.ErrorLogger
import app.tasks.ResultListener
import app.token.TokenLogger
import com.google.firebase.iid.FirebaseInstanceId
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched at log-out: drops the push instance id and asks for a new token. */
class InstanceIdResetCoroutine(completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        reset()
        return Unit
    }

    companion object{
        /**
         * Deletes the instance id first, then attaches a ResultListener with code 2 and
         * TokenLogger to the task from b().c(). An IOException in either step is logged and
         * printed, never rethrown.
         */
        fun reset(){
            try {
                FirebaseInstanceId.b().deleteInstanceId()
                FirebaseInstanceId.b().c()
                    .addOnSuccessListener(ResultListener(2, TokenLogger))
            } catch (e: IOException) {
                ErrorLogger.logException(e)
                e.printStackTrace()
            }
        }
    }
}
