package database

/** Thrown when a value written to the database is not valid (for example its priority). */
class DatabaseValueException(message: String?) : RuntimeException(message)
