package filelist

/** The file row holder, as the favourite click names it. */
typealias FileListViewHolder = app.files.FileViewHolder
