package app.zeus.db

import android.os.AsyncTask
import com.oblalin.aurora.commons.database.zeus.tables.HelpFeedback
import database.DatabaseManager

/** Runs one query of app type 2's store off the main thread; op 7 reads the help feedback kept to be sent later. */
class HelpFeedbackTask(private val manager: DatabaseManager, private val op: Int, private val extra: Int) :
    AsyncTask<Void?, Void?, Any?>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): Any? = when (op) {
        7 -> readHelpFeedback()
        else -> throw UnsupportedOperationException("HelpFeedbackTask op $op")
    }

    /** The kept help feedback, or null when no message is kept. */
    private fun readHelpFeedback(): HelpFeedback? {
        val message = manager.getValue("feedbackDescriptionValue").ifEmpty { return null }
        return HelpFeedback(manager.getValue("feedbackHowCanWeHelp").toIntOrNull() ?: 0, message)
    }
}
