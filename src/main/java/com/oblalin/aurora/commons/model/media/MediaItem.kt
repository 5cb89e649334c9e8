package com.oblalin.aurora.commons.model.media

/** A media item as the site returns it once added. */
class MediaItem {
    var id: String? = null
}
