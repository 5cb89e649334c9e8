package textutils

/** [text] followed by [c]. */
fun plusChar(text: String, c: Char): String = text + c
