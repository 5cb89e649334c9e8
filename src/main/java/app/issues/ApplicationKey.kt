package app.issues

/** The key of the application an issue belongs to. */
class ApplicationKey(@JvmField val value: String?)
