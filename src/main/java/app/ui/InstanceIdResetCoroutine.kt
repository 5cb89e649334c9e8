package app.ui

import com.google.firebase.iid.FirebaseInstanceId
import com.google.android.gms.tasks.e_2
import logging.Logger
import app.tasks.SuccessListenerAdapter
import app.token.TokenCallbacks
import java.io.IOException

class InstanceIdResetCoroutine {
    fun reset(){
        try {
            // Only IOException is caught. If this first call throws it, the exception is logged
            // and the instance id request below is never made.
            FirebaseInstanceId.getInstance().a()
            FirebaseInstanceId.getInstance().instanceId.e(e_2.a,
                SuccessListenerAdapter(1, TokenCallbacks.ON_INSTANCE_ID_RESULT))
        } catch (e: IOException) {
            Logger.logException(e)
            e.printStackTrace()
        }
    }
}
