package repository

import app.base.BaseRepository

/** The type-1 repository of the feed's requests (posts and replies), on the base repository's services. */
class FeedRepository : BaseRepository()
