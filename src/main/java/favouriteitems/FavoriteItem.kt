package favouriteitems

/** A favourite file row, as the favourite click names it. */
typealias FavoriteItem = app.files.FileListItem2
