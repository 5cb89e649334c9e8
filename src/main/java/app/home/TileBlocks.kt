package app.home

import app.homemodel.HomeTileData
import imageloading.HomeSectionType
import kotlinx.coroutines.flow.FlowCollector
import results.AppInstalledEvent

/** Block of the home tiles flow: emits the tiles of the home (or of the site [siteId]). */
class TileQuery(
    private val siteId: String,
    private val tilesRepository: TileDataSource
) : suspend (FlowCollector<List<HomeTileData>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<HomeTileData>>) {
        collector.emit(tilesRepository.getHomeTiles(siteId))
    }
}

/** Catch handler of the home tiles flow: a failed load leaves the home without tiles. */
class TileRefresher(
    private val tilesRepository: TileDataSource,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        collector.emit(emptyList<HomeTileData>())
    }
}

/**
 * Block of one batch of the home's fixed sections ([filter]): the rows are emitted as a result;
 * after the first load the stored rows may stand in unless the carousel was just updated.
 */
class TileLoader(
    private val carousalUpdated: Boolean,
    private val carousalRepository: HomeContentBuilder,
    private val contentRepository: ContentFeeds,
    private val isFirstLoad: Boolean,
    private val siteId: String,
    private val filter: HomeSectionType,
    private val showMustReadBadge: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val useCache = !isFirstLoad && !carousalUpdated && siteId.isEmpty()
        collector.emit(AppInstalledEvent(contentRepository.getHomePageData(siteId, filter, useCache, false), null))
    }
}
