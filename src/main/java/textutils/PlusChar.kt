package textutils

/** [text] followed by [char], e.g. a mention's name and the space after it. */
fun plusChar(text: String?, char: Char): String = (text ?: "") + char
