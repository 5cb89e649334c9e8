package textformat

/** Writes counts into labels. */
object CountFormatter {
    /** Appends the number of items and then suffix, e.g. "Files attached (" + 3 + ")". */
    @JvmStatic
    fun appendCount(items: Collection<*>, builder: StringBuilder, suffix: String): String =
        builder.append(items.size).append(suffix).toString()
}
