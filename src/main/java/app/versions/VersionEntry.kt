package app.versions

/** A library name and version that the components declare for the user-agent string. */
class VersionEntry(@JvmField val libraryName: String?, @JvmField val version: String?)
