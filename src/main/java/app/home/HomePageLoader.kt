package app.home

import app.context.BaseApplication
import app.ui.AppUtils
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import imageloading.HomeSectionType
import results.AppInstalledEvent

/**
 * One batch of the type-1 home's fixed sections (carousel, must reads, recommended and popular,
 * latest and upcoming events). With [useCache] the stored lists of the batch are shown when there
 * are any (latest and upcoming events; stored popular rows are a list of their own, not the home's
 * recommended-and-popular section); otherwise the sections are asked of the back end, built, and (for the home) stored.
 */
suspend fun ContentFeeds.getHomePageData(
    siteId: String,
    batch: HomeSectionType,
    useCache: Boolean,
    forceVacation: Boolean
): List<HomeBaseModel> {
    if (useCache) {
        val cached = when (batch) {
            HomeSectionType.FOURTH -> listOf(ContentFeeds.loadRecentlyPublished(), ContentFeeds.loadUpcomingEvents())
            else -> emptyList()
        }.filterIsInstance<AppInstalledEvent>().mapNotNull { it.data as? HomeBaseModel }
        if (cached.isNotEmpty()) return cached
    }
    val params = HashMap<String, Any>()
    if (siteId.isNotEmpty()) params["siteId"] = siteId
    if (forceVacation) params["forceVacation"] = true
    val data = try {
        restService.getHomeSections(params).body()?.result
    } catch (e: Exception) {
        null
    } ?: return emptyList()
    val store = object : HomeContentApi {
        override suspend fun saveContentList(list: ArrayList<ContentEntity>?, type: String) {
            if (list != null) {
                AppDatabase.getInstance(BaseApplication.instance).contentDao().insertAndDeleteContentData(list, type)
            }
        }
    }
    val result = HomeContentBuilder().buildHomeSections(
        data, store, siteId.isEmpty(), AppUtils.isTablet(), true, batch
    ) as? AppInstalledEvent
    return (result?.data as? List<*>)?.filterIsInstance<HomeBaseModel>().orEmpty()
}
