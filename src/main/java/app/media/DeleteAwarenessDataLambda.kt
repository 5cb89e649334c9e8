/*
 * Deletes the stored awareness rows for one content id synchronously on the calling thread, which
 * loadAwarenessData keeps on Dispatchers.IO.
 */
package app.media

import app.context.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase

fun deleteAwarenessData(contentId: String) {
    var appDatabase = AppDatabase.getDatabase(BaseApplication.instance)
    appDatabase.awarenessDao().deleteAwarenessData(contentId)
}
