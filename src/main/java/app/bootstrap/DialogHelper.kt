package app.bootstrap

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.simpplr.cb.envestnet.R

/** Simple alert dialogs of the recognition screens. */
object DialogHelper {

    /** The app-wide event bus (drawer rebuilds and the like), under the names its posters use. */
    @JvmStatic
    fun getInstance(): core.AppEvents = core.AppEvents.getInstance()

    @JvmStatic
    fun getEventDispatcher(): core.AppEvents? = core.AppEvents.getInstance()

    /** A message with a title and an OK button. */
    @JvmStatic
    fun showMessage(context: Context, message: String?, title: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Same as [showMessage]; an empty title shows no title. */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String?, title: String?) {
        showMessage(context, message, if (title.isNullOrEmpty()) null else title)
    }

    /**
     * Asks whether to skip a recurring award: the title names the period (monthly or quarterly),
     * the message the award and when it opens. Skip runs [skipListener]; Cancel only closes.
     */
    @JvmStatic
    fun showRecognitionDialog(
        context: Context,
        skipListener: DialogInterface.OnClickListener,
        frequency: String,
        awardName: String,
        opensAt: String
    ) {
        val title = if (frequency.equals("MONTHLY", ignoreCase = true)) {
            context.getString(R.string.recognition_hub_skip_month_award)
        } else {
            context.getString(R.string.recognition_hub_skip_quater_award)
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(context.getString(R.string.recognition_hub_skip_award_message, awardName, opensAt))
            .setPositiveButton(R.string.recognition_hub_skip, skipListener)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
