package app.devicetoken

import app.core2.ErrorLogger
import app.tasks.ResultListener
import app.token.TokenLogger
import com.google.firebase.iid.FirebaseInstanceId
import java.io.IOException

class InstanceIdResetCoroutine {
    companion object{
        fun reset(){
            // An IOException from the first call is logged and skips the token request. Other
            // exceptions propagate to the caller.
            try {
                FirebaseInstanceId.b().a()
                FirebaseInstanceId.b().c()
                    .e(com.google.android.gms.tasks.e_2.a, ResultListener(2, TokenLogger))
            } catch (e: IOException) {
                ErrorLogger.logException(e)
                e.printStackTrace()
            }
        }
    }
}
