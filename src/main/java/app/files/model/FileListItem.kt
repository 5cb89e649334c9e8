package app.files.model

/** A file row of the content list adapter's file mode. */
typealias FileListItem = app.files.FileListItem2
