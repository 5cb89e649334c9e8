package builders

/** A builder that starts with the value followed by the character. */
fun newBuilderWithChar(value: String?, c: Char): StringBuilder = StringBuilder().append(value).append(c)

/** Appends the value and the character to the builder and returns its text. */
fun appendStringAndChar(builder: StringBuilder, value: String?, c: Char): String =
    builder.append(value).append(c).toString()
