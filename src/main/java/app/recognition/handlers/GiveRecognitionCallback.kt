/*
 * Index 0 sets the activity title from a String value; any other index hands the value to
 * CommonUtils.throwIfNotNull, then runs ActionRunnable 11 on the UI thread.
 */
package app.recognition.handlers

import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import app.dispatch4.ActionRunnable
import app.util.CommonUtils

class GiveRecognitionCallback(
    val activity: GiveRecognitionAwardActivity,
    val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        if (this.index != 0) {
            CommonUtils.throwIfNotNull(value)
            activity.runOnUiThread(ActionRunnable(11, null, activity))
        } else {
            activity.setTitle(value as String)
        }
    }
}
