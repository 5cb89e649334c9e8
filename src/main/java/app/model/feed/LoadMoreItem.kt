package app.model.feed

/** The row at the end of a paged list when its next page failed to load (or has nothing). */
class LoadMoreItem(val error: Throwable? = null)
