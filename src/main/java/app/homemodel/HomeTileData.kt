package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.home.model.SiteAbout
import com.oblalin.aurora.commons.model.home.model.media.MediaData

/**
 * A configurable home tile (content, people, media, links, sites, site about, categories,
 * recognition) and the data loaded for it.
 */
class HomeTileData(
    var id: String? = null,
    var type: String? = null,
    var variant: String? = null,
    var title: String = "",
    var items: List<Any?>? = null,
    var mediaData: MediaData? = null,
    var siteAboutData: SiteAbout? = null,
    var homeNewHireAndCelebration: HomeNewHireAndCelebration? = null,
    var nextPageToken: String? = null
) : HomeBaseModel(6) {

    /** Loaded: the tile's list, media, site about or people came back. */
    override fun isDataAvailable(): Boolean = !items.isNullOrEmpty() || mediaData != null || siteAboutData != null ||
        homeNewHireAndCelebration?.isDataAvailable() == true

    /** The tile's view type, as the home list picks it from type and variant. */
    val tileType: Int
        get() = when (type?.lowercase()) {
            "content" -> 7
            "people" -> when {
                variant.equals("new_hires", true) -> 23
                variant.equals("celebrations", true) -> 22
                else -> 8
            }
            "media" -> 9
            "links" -> 10
            "site_categories" -> 11
            "sites" -> 12
            "site_about" -> 18
            "page_categories" -> 19
            "recognition" -> if (variant.equals("nominations", true)) 25 else 24
            else -> -1
        }
}
