package app.home

import app.base.BaseRestActivity
import app.homemodel.HomeNewHireAndCelebration
import app.homemodel.HomeTileData
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult

/**
 * The configurable tiles of the type-1 home (or of a site's home): their list, then each tile's
 * items as a flow. Content, links, people and sites tiles read the tile lists of the back end (a
 * site categories tile its categories as sites), a page categories tile the page categories, a
 * media tile comes with its media; the recognition tiles read the recognition service
 * (nominations, recent activity).
 */
class TileDataSource : BaseRestActivity() {

    /** The tiles set for the home, or for the site when [siteId] is set; none when the call fails. */
    suspend fun getHomeTiles(siteId: String): List<HomeTileData> = try {
        val params = HashMap<String, Any>()
        if (siteId.isNotEmpty()) params["siteId"] = siteId
        restService.getHomeTiles(params).body()?.result.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * A content, links, people, sites, site categories, page categories or media tile with its
     * first items (AppInstalledEvent of the tile); a failed call, or a tile of another type, gives
     * an ErrorResult and the tile shows without items.
     */
    fun tileFlow(siteId: String, tile: HomeTileData): Flow<ApiResult> = flow {
        val params = HashMap<String, Any?>()
        if (siteId.isNotEmpty()) params["siteId"] = siteId
        params["tileId"] = tile.id
        params["size"] = TILE_SIZE
        val result: ApiResult = try {
            when (tile.type?.lowercase()) {
                "content" -> restService.getTileContents(params).execute().body()?.result?.let {
                    tile.items = it.listOfItems
                    tile.nextPageToken = it.nextPageToken
                    AppInstalledEvent(tile, null)
                } ?: ErrorResult()
                "people" -> restService.getTilePeople(params).execute().body()?.result?.let {
                    tile.items = it.listOfItems
                    tile.nextPageToken = it.nextPageToken
                    // A new-hires (23) or celebrations (22) tile is drawn from its people under that name.
                    tile.homeNewHireAndCelebration = when (tile.tileType) {
                        23 -> HomeNewHireAndCelebration(newHireData = it.listOfItems, title = tile.title, id = tile.id, typeOfData = 23)
                        22 -> HomeNewHireAndCelebration(celebrationData = it.listOfItems, title = tile.title, id = tile.id)
                        else -> null
                    }
                    AppInstalledEvent(tile, null)
                } ?: ErrorResult()
                // A link reaches the home as a row of type 10, a site or site category as one of the tile's type (12, 11).
                "links" -> restService.getTileContents(params).execute().body()?.result?.let {
                    tile.items = it.listOfItems?.onEach { link -> link.typeOfData = 10 }
                    tile.nextPageToken = it.nextPageToken
                    AppInstalledEvent(tile, null)
                } ?: ErrorResult()
                "sites", "site_categories" -> restService.getHomeTileSites(params).body()?.result?.let {
                    tile.items = it.listOfItems?.onEach { site -> site.typeOfData = tile.tileType }
                    AppInstalledEvent(tile, null)
                } ?: ErrorResult()
                // A media tile comes with its media.
                "media" -> if (tile.mediaData != null) AppInstalledEvent(tile, null) else ErrorResult()
                "page_categories" -> restService.getPageCategories(params).body()?.result?.let {
                    tile.items = it.listOfItems.orEmpty().map { c -> PageCategoryItem(c.categoryId, c.name) }
                    AppInstalledEvent(tile, null)
                } ?: ErrorResult()
                else -> ErrorResult()
            }
        } catch (e: Exception) {
            ErrorResult(e)
        }
        emit(result)
    }

    /** The recognition tile of nominations open to the user. */
    fun nominationsFlow(siteId: String, tile: HomeTileData): Flow<Resource<HomeTileData>> = flow {
        emit(
            try {
                val response = externalRestServiceAws.getNominationDataForHomeTile()
                tile.items = response.body()
                Resource.Success(tile)
            } catch (e: Exception) {
                Resource.Error(tile, e.message, e)
            }
        )
    }

    /** The recognition tile of recent recognition activity. */
    fun recentActivityFlow(siteId: String, tile: HomeTileData): Flow<Resource<HomeTileData>> = flow {
        emit(
            try {
                val response = externalRestServiceAws.getRecognitionActivityDataForHomeTile(TILE_SIZE)
                tile.items = response.body()?.result
                Resource.Success(tile)
            } catch (e: Exception) {
                Resource.Error(tile, e.message, e)
            }
        )
    }

    companion object {
        private const val TILE_SIZE = 8
    }
}
