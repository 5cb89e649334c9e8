package app.dbcrypt

/**
 * Settings of a keyed database: SQL run before and after the key is applied, and whether the
 * passphrase is wiped once used.
 */
class EncryptedHelperOptions(
    val preKeySql: String?,
    val postKeySql: String?,
    val clearPassphrase: Boolean
)
