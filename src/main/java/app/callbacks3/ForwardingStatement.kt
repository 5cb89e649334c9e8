/*
 * Wraps a framework SQLite program so that code written against the androidx binding interface can
 * fill its arguments. The wrapper keeps no state besides that program.
 */
package app.callbacks3

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/** Binds the arguments of a compiled SQLite statement; each call goes to the wrapped program. */
open class ForwardingStatement(private val delegate: SQLiteProgram) : SupportSQLiteProgram {
    /**
     * Indices start at 1, as in SQLite, and pass unchanged to the wrapped program.
     */
    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    override fun clearBindings() = delegate.clearBindings()

    override fun close() = delegate.close()
}
