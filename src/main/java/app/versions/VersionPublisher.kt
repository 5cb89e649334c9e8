package app.versions

/** Publishes the user-agent string built from the container's entries and the shared registry's. */
class VersionPublisher(private val entries: Set<VersionEntry>, private val registry: VersionRegistry?) {

    /** "name/version" pairs separated by spaces, container entries first. */
    fun getUserAgent(): String {
        val all = LinkedHashSet(entries)
        registry?.let { all.addAll(it.getEntries()) }
        return all.joinToString(" ") { it.libraryName + "/" + it.version }
    }
}
