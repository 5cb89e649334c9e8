package app.tiles

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/**
 * A home tile row of app type 2: its tile, type, image (or variant) and title, the content it
 * opens, and the items loaded for it afterwards (with the next page's token).
 */
class ContentTileModel(
    @JvmField var tileId: String? = null,
    viewType: Int = 6,
    @JvmField var type: String = "",
    @JvmField var imageUrl: String = "",
    @JvmField var title: String = "",
    @JvmField var contentId: String = "",
    @JvmField var items: List<Any?>? = null,
    @JvmField var nextPageToken: String? = null
) : HomeBaseModel(viewType)
