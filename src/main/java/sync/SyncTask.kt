package sync

import android.os.AsyncTask

/** Runs one change of app type 1's store off the main thread; op picks which. */
class SyncTask(private val manager: SyncManager, private val op: Int, private val extra: Int) :
    AsyncTask<Any?, Void?, Any?>() {
    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Any?): Any? = when (op) {
        // the help feedback kept for a later send has been sent: it is dropped
        18 -> {
            manager.saveValue("feedbackDescriptionValue", null)
            manager.saveValue("feedbackHowCanWeHelp", null)
            manager.saveValue("feedbackEmailProductResearchValue", null)
            null
        }
        else -> throw UnsupportedOperationException("SyncTask op $op")
    }
}
