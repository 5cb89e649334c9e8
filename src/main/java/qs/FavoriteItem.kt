package qs

/** A favourite file row of the content adapter. */
typealias FavoriteItem = app.files.FileListItem2
