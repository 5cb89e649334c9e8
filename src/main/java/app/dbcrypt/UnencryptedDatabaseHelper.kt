package app.dbcrypt

import android.content.Context
import android.text.Editable
import java.io.File
import java.io.FileInputStream

/** Looks at a database file to tell whether it is plain SQLite, and converts it to a keyed one. */
object UnencryptedDatabaseHelper {

    private val SQLITE_HEADER = "SQLite format 3\u0000".toByteArray(Charsets.US_ASCII)

    /** A plain SQLite file starts with the SQLite header; any other content counts as keyed. */
    @JvmStatic
    fun getEncryptionState(context: Context, name: String): DatabaseState {
        val file: File = context.getDatabasePath(name)
        if (!file.exists() || file.length() == 0L) return DatabaseState.DOES_NOT_EXIST
        val header = ByteArray(SQLITE_HEADER.size)
        val read = FileInputStream(file).use { it.read(header) }
        return if (read == header.size && header.contentEquals(SQLITE_HEADER)) {
            DatabaseState.UNENCRYPTED
        } else {
            DatabaseState.ENCRYPTED
        }
    }

    /**
     * Rewrites the plain database under [name] keyed with [passphrase]. That needs a cipher
     * engine, which the build does not have, so this fails and the file stays plain (callers
     * then open it with EncryptedHelperFactory, which reads plain files).
     */
    @JvmStatic
    fun encryptRoomDb(context: Context, name: String, passphrase: Editable) {
        throw UnsupportedOperationException("no cipher engine to key database $name")
    }
}
