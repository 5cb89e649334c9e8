/*
 * Adapts a framework SQLite helper to SupportSQLiteOpenHelper and creates it lazily on first
 * database access. When noBackup is set and a name is given, the database file goes under the
 * no-backup files directory, keeping only its file name. A write-ahead logging choice made before
 * creation is held in walEnabled and applied when the helper is built.
 */
package data.sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenCallback
import java.io.File

class FrameworkSqliteOpenHelper(
    val context: Context,
    override val databaseName: String?,
    val callback: OpenCallback,
    val noBackup: Boolean,
    val readOnly: Boolean
) : SupportSQLiteOpenHelper {

    /**
     * Built at most once. For example, the name "data/app.db" with noBackup true becomes
     * noBackupFilesDir/app.db, while a null name is never relocated.
     */
    val delegate: Lazy<FrameworkSqliteHelper> = lazy {
        val helper = if (databaseName == null || !noBackup) {
            FrameworkSqliteHelper(context, databaseName, callback, noBackup)
        } else {
            FrameworkSqliteHelper(
                context,
                File(
                    context.noBackupFilesDir,
                    File(databaseName).name
                ).absolutePath,
                callback,
                noBackup
            )
        }
        // walEnabled is read only when the lazy first runs, after construction, so the helper gets
        // the latest value set.
        helper.setWriteAheadLoggingEnabled(walEnabled)
        helper
    }
    var walEnabled = false

    override val readableDatabase: SupportSQLiteDatabase
        get() = delegate.value.getDatabase(false)

    override val writableDatabase: SupportSQLiteDatabase
        get() = delegate.value.getDatabase(true)

    override fun close() {
        // close does nothing if no database was ever opened, so it never forces the helper to be
        // created.
        if (delegate.isInitialized()) {
            delegate.value.close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (delegate.isInitialized()) {
            delegate.value.setWriteAheadLoggingEnabled(enabled)
        }
        // Stored even when the helper already exists, so walEnabled stays in step with it.
        walEnabled = enabled
    }
}
