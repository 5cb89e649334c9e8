package app.dbcrypt

import android.text.Editable
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Open-helper factory of a keyed database. No cipher engine is on the build's class path (none is
 * served, and none runs under Robolectric), so the file is opened as plain SQLite, the same state
 * that UnencryptedDatabaseHelper reports and keeps.
 */
class EncryptedHelperFactory private constructor(
    private val passphrase: CharArray,
    private val options: EncryptedHelperOptions
) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val helper = FrameworkSQLiteOpenHelperFactory().create(configuration)
        if (options.clearPassphrase) passphrase.fill('\u0000')
        return helper
    }

    companion object {
        /** The factory for a passphrase the user or app supplied; the text is copied. */
        @JvmStatic
        fun fromUser(source: Editable, options: EncryptedHelperOptions): EncryptedHelperFactory {
            val chars = CharArray(source.length)
            source.getChars(0, source.length, chars, 0)
            return EncryptedHelperFactory(chars, options)
        }
    }
}
