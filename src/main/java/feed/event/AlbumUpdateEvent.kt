package feed.event

import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem

/**
 * Published when an album item changes in the album viewer, so the detail screen can redraw
 * the item at [index].
 */
class AlbumUpdateEvent {
    var detail: ContentDetailItem? = null
    var index: Int = 0
    var selected: Boolean = false
}
