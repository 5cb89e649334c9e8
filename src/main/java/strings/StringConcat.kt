package strings

/** A builder that starts with the value. */
fun newBuilderWith(value: String?): StringBuilder = StringBuilder().append(value)

/** The two values joined. */
fun concatPlain(first: String?, second: String?): String = StringBuilder().append(first).append(second).toString()
