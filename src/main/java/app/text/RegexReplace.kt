package app.text

/** [input] with every match of the regular expression [pattern] replaced by [replacement]. */
fun regexReplace(pattern: String, input: String, replacement: String): String =
    Regex(pattern).replace(input, replacement)
