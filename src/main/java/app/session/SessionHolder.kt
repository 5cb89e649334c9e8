package app.session

/** The signed-in session's details kept in memory for the observers that ask for them. */
object SessionHolder {
    @JvmField
    var current: Any? = null
}
