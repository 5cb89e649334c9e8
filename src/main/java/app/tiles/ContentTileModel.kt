package app.tiles

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** A home tile row of app type 2: its tile, type, image (or variant) and title, and the content it opens. */
class ContentTileModel(
    @JvmField var tileId: String?,
    viewType: Int,
    @JvmField var type: String,
    @JvmField var imageUrl: String,
    @JvmField var title: String,
    @JvmField var contentId: String
) : HomeBaseModel(viewType)
