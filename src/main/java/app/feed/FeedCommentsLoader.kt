package app.feed

import com.oblalin.aurora.zeus.model.feed.FeedItem
import repository.BaseRepository

/** Feed items with their recent comments; kind 22 of the callback refills [items] from each page. */
class FeedCommentsLoader : BaseRepository() {
    var items: ArrayList<FeedItem> = ArrayList()
}
