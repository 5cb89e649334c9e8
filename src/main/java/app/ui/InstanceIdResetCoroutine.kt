/*
 * Deletes the current Firebase instance id, then requests a new one with a success listener; only
 * IOException is caught.
 */
package app.ui

import com.google.firebase.iid.FirebaseInstanceId
import logging.Logger
import app.tasks.ResultListener
import app.token.TokenLogger
import java.io.IOException

class InstanceIdResetCoroutine {
    fun reset(){
        try {
            // deleteInstanceId blocks, so reset must not run on the main thread.
            FirebaseInstanceId.getInstance().deleteInstanceId()
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(ResultListener(1, TokenLogger))
        } catch (e: IOException) {
            Logger.logException(e)
            e.printStackTrace()
        }
    }
}
