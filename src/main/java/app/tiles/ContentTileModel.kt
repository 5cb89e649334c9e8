package app.tiles

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

<<<<<<< HEAD
/**
 * A configurable tile of app type 2's home (content, links, people, media...): what the tile list
 * names (type, variant in imageUrl, title, id) and the items loaded for it afterwards.
 */
class ContentTileModel(
    var tileId: String? = null,
    viewType: Int = 6,
    var type: String = "",
    var imageUrl: String = "",
    var title: String = "",
    var contentId: String = "",
    var items: List<Any?>? = null,
    var nextPageToken: String? = null
=======
/** A home tile row of app type 2: its tile, type, image (or variant) and title, and the content it opens. */
class ContentTileModel(
    @JvmField var tileId: String?,
    viewType: Int,
    @JvmField var type: String,
    @JvmField var imageUrl: String,
    @JvmField var title: String,
    @JvmField var contentId: String
>>>>>>> main
) : HomeBaseModel(viewType)
