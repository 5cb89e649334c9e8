package formatting

/** This text and [other] with one space between them. */
fun String.joinWithSpace(other: String): String = "$this $other"
