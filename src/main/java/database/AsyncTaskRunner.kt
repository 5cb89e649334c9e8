package database

import android.os.AsyncTask
import com.oblalin.aurora.commons.database.core.DbEventListener

/**
 * Clears a key/value store off the main thread at log-out (kind 0 type 1's DatabaseManager, 1
 * type 2's), then tells [listener].
 */
@Suppress("DEPRECATION")
class AsyncTaskRunner(
    private val kind: Int,
    private val manager: DatabaseManager,
    private val listener: DbEventListener,
) : AsyncTask<Void?, Void?, Unit>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?) {
        manager.clear()
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: Unit) {
        listener.dbCallback(null)
    }
}
