package repository

import app.base.BaseRepository
import app.feed3.AppComponentBuilder

/** The favourite sites requests of type 1, over the injected services. */
class FavouriteSitesRepository : BaseRepository() {
    init {
        AppComponentBuilder().build().inject(this)
    }
}
