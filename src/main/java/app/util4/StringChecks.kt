package app.util4

/** True for a string that is there and not blank. */
fun String?.isValidString(): Boolean = !isNullOrBlank()
