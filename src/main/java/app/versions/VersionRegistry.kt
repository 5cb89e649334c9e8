package app.versions

/** Library versions registered outside the component container; one shared registry. */
class VersionRegistry {
    private val entries = HashSet<VersionEntry>()

    @Synchronized
    fun register(entry: VersionEntry) {
        entries.add(entry)
    }

    @Synchronized
    fun getEntries(): Set<VersionEntry> = HashSet(entries)

    companion object {
        @JvmField
        @Volatile
        var instance: VersionRegistry? = null
    }
}
