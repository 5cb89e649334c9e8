package helpers

/** A text that is neither null nor empty. */
fun String?.isNonEmpty(): Boolean = !this.isNullOrEmpty()
