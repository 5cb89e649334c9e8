package app.util3

/** True for a list that is there and holds something. */
fun List<*>?.isNonEmptyList(): Boolean = !isNullOrEmpty()

/** True for a collection that is there and holds something. */
fun Collection<*>?.isNonEmptyCollection(): Boolean = !isNullOrEmpty()
