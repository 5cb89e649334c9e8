package app.home2

import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.home.ContentFeeds
import app.home.getHomePageData
import app.home.HomeContentBuilder
import app.home.TileDataSource
import app.image.SequentialLiveData
import app.util4.AppUtils
import ui.error.BaseViewModel
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import hometiles.HomeSiteTile
import app.homemodel.HomeTileData
import imageloading.HomeSectionType
import imageloading.HomeSectionType.FIRST
import imageloading.HomeSectionType.FOURTH
import imageloading.HomeSectionType.SECOND
import imageloading.HomeSectionType.THIRD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefsHolder
import app.site.model.SiteDetails2

class HomeViewModel(val carousalRepo: HomeContentBuilder, val contentRepository: ContentFeeds, val tilesRepository: TileDataSource): BaseViewModel(null) {

    var siteResult: SiteDetails2? = null

    val loadingState = SequentialLiveData<Any>()
    val listChanges = SequentialLiveData<Pair<Int, List<HomeTileData>>>()
    val itemUpdates = SequentialLiveData<Pair<Int, HomeBaseModel>>()

    val items = ArrayList<HomeBaseModel>()
    var isFirstLoad = true
    var dataAvailable = false
    val errorEvent = h0_2<Throwable>()
    val loadingVisible = h0_2<Boolean>()
    val emptyVisible = h0_2<Boolean>()
    var siteId = ""
    var isFetching = false
    var pendingRefresh = false
    var pendingLoad = false
    var pendingSync = false

    suspend fun publishSections(tiles: List<HomeTileData>) {
        // sorting the sequence
        val blockStartIndex = withContext(Dispatchers.Main) {
            items.sortBy {
                it.sequenceId
            }
            // The block start is the item count after sorting, so tiles sit after the existing models.
            // With 5 items and 3 tiles, the collectors get offset 5 and list indexes 0..2.
            items.size
        }
        listChanges.j(blockStartIndex to tiles)

        // collect suspends, so each tile's flow must finish before the next tile starts.
        tiles.forEachIndexed { listIndex, tile ->
            if (tile.type == "recognition") {
                if (tile.variant == "nominations") {
                    // The last argument is 1 for nominations, 2 for recent activity and 0 for
                    // other tiles. A recognition tile with any other variant gets no collector.
                    tilesRepository.nominationsFlow(siteId, tile).collect(TileCollector(this, blockStartIndex, listIndex, tile, 1))
                } else if (tile.variant == "recent_activity") {
                    tilesRepository.recentActivityFlow(siteId, tile).collect(TileCollector(this, blockStartIndex, listIndex, tile, 2))
                }
            } else {
                tilesRepository.tileFlow(siteId, tile).collect(TileCollector(this, blockStartIndex, listIndex, tile, 0))
            }
        }
    }

    val batchState = h0_2<Int>()

    fun loadAllBatches() {
        loadBatch(batch = SECOND)
        loadBatch(batch = THIRD)
        loadBatch(batch = FOURTH)
    }

    val batchedModels = HashMap<HomeSectionType, MutableList<HomeBaseModel>>()

    val pendingItems = SequentialLiveData<Boolean>()

    fun loadBatch(refresh: Boolean = false, forceVacation: Boolean = false, batch: HomeSectionType = FIRST) {
        if (batch == FIRST) {
            batchState.j(1)
        }
        // The cache is used only when not refreshing and siteId is empty. A non-empty siteId
        // always fetches fresh data.
        var useCache = !refresh
        if (AppUtils.isNotEmpty(siteId)) {
            useCache = false
        }
        viewModelScope.launch(Dispatchers.IO) {
            val data = contentRepository.getHomePageData(siteId, batch, useCache, forceVacation)
            // The four batches share items and batchedModels: each is handled on the main thread, in turn.
            launch(Dispatchers.Main) { handleBatchResult(data, refresh, batch) }
        }
    }

    fun publishModel(model: HomeBaseModel) {
        // typeOfData is the position in items, so it must already be below items.size or the set
        // throws.
        items[model.typeOfData] = model
        itemUpdates.j(model.typeOfData to model)
    }

    /** Loads every batch of the home in turn ([refresh] skips the cache), then ends the refresh ([refreshing]). */
    fun loadHome(refresh: Boolean) {
        batchState.j(1)
        val useCache = !refresh && !AppUtils.isNotEmpty(siteId)
        if (refresh) batchedModels.clear()
        viewModelScope.launch(Dispatchers.IO) {
            for (batch in listOf(FIRST, SECOND, THIRD, FOURTH)) {
                val data = contentRepository.getHomePageData(siteId, batch, useCache, false)
                withContext(Dispatchers.Main) { handleBatchResult(data, refresh, batch) }
            }
            refreshing.j(false)
        }
    }

    fun reload(refresh: Boolean) {
        if (refresh) batchedModels.clear()
        loadBatch(refresh, batch = FIRST)
        loadBatch(refresh, batch = SECOND)
        loadBatch(refresh, batch = THIRD)
        loadBatch(refresh, batch = FOURTH)
    }

    /** A batch read from the screen's arguments or cache: its home rows are handled as a batch. */
    fun handleBatchResult(data: ArrayList<*>, refresh: Boolean, batch: HomeSectionType) =
        handleBatchResult(data.filterIsInstance<HomeBaseModel>(), refresh, batch)

    fun handleBatchResult(data: List<HomeBaseModel>, refresh: Boolean, batch: HomeSectionType) {

        if (refresh) {
            dataAvailable = false
            pendingItems.j(true)
            batchedModels.remove(batch)
        }
        // Each batch is kept under its key as it comes, with its models that have data, so that a
        // later batch knows an earlier one has come (and the four are known to be in).
        val kept = batchedModels.getOrPut(batch) { ArrayList() }
        data.forEach { model ->

            if (!dataAvailable) {
                dataAvailable = model.isDataAvailable()
            }
            if (!model.isDataAvailable()) {
                return@forEach
            }
            kept.add(model)
            // A later batch is published only once an earlier batch key is in batchedModels.
            // SECOND also flushes any stored THIRD and FOURTH models, THIRD flushes FOURTH, and
            // FIRST (below) flushes all three.
            when (batch) {
                FIRST -> {
                    publishModel(model)
                }
                SECOND -> {
                    if (batchedModels.containsKey(FIRST)) {
                        publishModel(model)
                        if (batchedModels.containsKey(THIRD)) {
                            publishBatch(THIRD)
                        }
                        if (batchedModels.containsKey(FOURTH)) {
                            publishBatch(FOURTH)
                        }
                    }
                }
                THIRD -> {
                    if (batchedModels.containsKey(SECOND) || batchedModels.containsKey(FIRST)) {
                        publishModel(model)
                        if (batchedModels.containsKey(FOURTH)) {
                            publishBatch(FOURTH)
                        }
                    }
                }
                FOURTH -> {
                    if (batchedModels.containsKey(SECOND) || batchedModels.containsKey(THIRD) || batchedModels.containsKey(FIRST)) {
                        publishModel(model)
                    }
                }
            }
        }
        // Later batches that came before FIRST are held; with FIRST in they are published.
        if (batch == FIRST) listOf(SECOND, THIRD, FOURTH).forEach { publishBatch(it) }
        // The site tile gets the site result and is always announced at position 1, whatever its
        // index in items.
        siteResult?.let { site ->
            items.firstOrNull { it is HomeSiteTile }?.let {
                val tile = it as HomeSiteTile
                tile.setSiteResultData(site)
                itemUpdates.j(1 to tile)
            }
        }
        if (PrefsHolder.isSessionActive()) {
            // A size of 4 means all four section types are present, and only then are tiles
            // fetched here.
            if (dataAvailable || batchedModels.size == 4) {
                loadingVisible.j(false)
                emptyVisible.j(true)

                if (batchedModels.size == 4) {
                    refreshContent()
                }
            }
        } else {
            // Without an active session, tiles are fetched straight away.
            refreshContent()
        }

    }

    fun refreshContent() {
        loadingVisible.j(false)
        emptyVisible.j(true)

        // Only the first call starts a tile fetch, because isFetching is set here and never
        // cleared in this class. Later calls only update visibility.
        if (!isFetching) {
            isFetching = true
            viewModelScope.launch(Dispatchers.IO) {
                publishSections(tilesRepository.getHomeTiles(siteId))
            }
        }
    }

    fun publishBatch(batch: HomeSectionType) {

        // A batch with no stored models does nothing.
        batchedModels.getOrElse(batch) {
            null
        }?.let {
            it.forEach { model ->
                    items[model.typeOfData] = model
                    itemUpdates.j(model.typeOfData to model)
            }
        }
    }

    /** The carousel and sections builder, under the name the batch loads read it by. */
    val carousalRepository: HomeContentBuilder get() = carousalRepo

    /** The home's load state for the adapter: 1 while the first batch loads. */
    val dataState: h0_2<Int> get() = batchState

    // The home rows, their updates, the site shown and the refresh signal under the names the
    // resource collector uses.
    val modelList: ArrayList<HomeBaseModel> get() = items
    val modelPairs: SequentialLiveData<Pair<Int, HomeBaseModel>> get() = itemUpdates
    val latest: SiteDetails2? get() = siteResult
    val showContent: SequentialLiveData<Boolean> get() = pendingItems

    /** After a load: shows the content and fetches the tiles (once). */
    fun finishLoading() = refreshContent()

    /** Set while a pull-to-refresh load runs; cleared when its data is back. */
    val refreshing = h0_2<Boolean>()

    /** Whether the loaded home has data ([dataAvailable]). */
    var hasLoaded: Boolean
        get() = dataAvailable
        set(value) {
            dataAvailable = value
        }

    /** Told when a pull-to-refresh's data is back, which stops the spinner. */
    val refreshState: SequentialLiveData<Boolean> get() = pendingItems

    /** Once data has come, an earlier load error no longer stands. */
    fun clearErrorMessageIfFetched() {
        if (dataAvailable) {
            errorEvent.value = null
        }
    }

    /**
     * The site list of the home tile that shows [site], for the screen to update after the site's
     * own screen changed it; null when no tile shows it. [state] is the screen's list state.
     */
    fun getModifiedSitesList(site: Any, state: Int): MutableList<Any?>? {
        for (model in items) {
            val tileItems = (model as? HomeTileData)?.items ?: continue
            if (tileItems.contains(site)) {
                return tileItems as? MutableList<Any?> ?: ArrayList(tileItems).also { model.items = it }
            }
        }
        return null
    }
}
