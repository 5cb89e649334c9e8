package app.dbcrypt

/** What is on disk under a database name. */
enum class DatabaseState {
    DOES_NOT_EXIST,
    UNENCRYPTED,
    ENCRYPTED
}
