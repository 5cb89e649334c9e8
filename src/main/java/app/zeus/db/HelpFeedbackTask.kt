package app.zeus.db

import android.os.AsyncTask
import com.oblalin.aurora.commons.database.zeus.tables.HelpFeedback

/** Runs one query of app type 2's store off the main thread; op picks which. */
class HelpFeedbackTask(private val tracker: AnalyticsTracker, private val op: Int, private val extra: Int) :
    AsyncTask<Void?, Void?, Any?>() {
    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): Any? = when (op) {
        // the help feedback kept to be sent later, or null when no message is kept
        7 -> tracker.getValue("feedbackDescriptionValue").ifEmpty { null }?.let {
            HelpFeedback(tracker.getValue("feedbackHowCanWeHelp").toIntOrNull() ?: 0, it)
        }
        else -> throw UnsupportedOperationException("HelpFeedbackTask op $op")
    }
}
