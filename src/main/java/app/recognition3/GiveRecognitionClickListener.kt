/*
 * Click handler for the give-recognition screen: kind 0 goes through the activity's back handling,
 * and any other kind shows the private-site dialog through the activity's dialogs.
 */
package app.recognition3

import android.view.View
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity

class GiveRecognitionClickListener(@JvmField val activity: GiveRecognitionActivity, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.onBackPressed();
            }
            else -> {
                activity.appDialogs.showPrivateSiteDialog(activity, false, true)
            }
        }
    }
}
