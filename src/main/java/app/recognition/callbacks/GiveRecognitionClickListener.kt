/*
 * Handles clicks in GiveRecognitionActivity. Position 0 goes back through onBackPressed, and any
 * other position shows the private site dialog with the arguments false and true.
 */
package app.recognition.callbacks

import android.view.View
import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity

/** Click listener for GiveRecognitionActivity; [position] selects the action that is run. */
class GiveRecognitionClickListener(
    private val activity: GiveRecognitionActivity,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (position) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                DialogHelper.getInstance().showPrivateSiteDialog(activity, false, true)
            }
        }
    }
}
