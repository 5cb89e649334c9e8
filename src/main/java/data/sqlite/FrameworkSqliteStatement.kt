/*
 * Exposes a framework SQLiteStatement as a SupportSQLiteStatement. Each execute and simple-query
 * call is forwarded unchanged, and ForwardingStatement wraps the same statement object.
 */
package data.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.callbacks3.ForwardingStatement

class FrameworkSqliteStatement(val statement: SQLiteStatement) :
    ForwardingStatement(statement), SupportSQLiteStatement {
    override fun execute() = statement.execute()

    /**
     * Returns the new row ID, or -1 if the insert failed.
     */
    override fun executeInsert(): Long = statement.executeInsert()

    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
