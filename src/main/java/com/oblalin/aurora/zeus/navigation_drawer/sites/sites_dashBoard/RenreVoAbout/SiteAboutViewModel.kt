/*
 * load runs three requests in order inside viewModelScope: the site about, which gates the rest,
 * then the about details, then the favourite followers. Each result is published to its own
 * LiveData for the about tab to observe. A failed or empty about answer, or any exception along
 * the way, goes to error instead.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.people.PeopleFavouriteItem
import app.repository.BaseApiRepository
import app.site.model.SiteDetails2
import com.google.gson.Gson
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import kotlinx.coroutines.launch

/** Data of a site's about tab: the site, its follower and member details and favourite followers. */
class SiteAboutViewModel : ViewModel() {
    private val repository = BaseApiRepository()
    private val gson = Gson()

    val site = MutableLiveData<Latest>()
    /** Details for the followers block. */
    val updateSite = MutableLiveData<SiteDetails2?>()
    /** Details for the members block. */
    val updatedSiteDetails = MutableLiveData<SiteDetails2?>()
    val favoriteFollowers = MutableLiveData<List<PeopleFavouriteItem>>()
    val error = MutableLiveData<Throwable>()

    fun load(siteId: String) {
        viewModelScope.launch {
            try {
                val service = repository.restService()
                val about = service.getSiteAbout(siteId)
                val latest = about.body()?.result
                // A failed response, or one without a result, stops here, so details and followers
                // are never requested.
                if (!about.isSuccessful || latest == null) {
                    error.value = repository.toErrorCause(about)
                    return@launch
                }
                // The site is published before the details request, so the header can draw while
                // the rest loads.
                site.value = latest
                val details = service.getSiteAboutDetails(siteId).body()?.result
                // Missing details are skipped without an error, and the followers request still
                // runs.
                if (details != null) {
                    // The lists arrive as plain JSON objects; the screen reads them as people.
                    details.followerList = toPeople(details.followerList)
                    details.memberList = toPeople(details.memberList)
                    updateSite.value = details
                    // The same object goes to both LiveData, one feeding the followers block and
                    // one the members block.
                    updatedSiteDetails.value = details
                }
                // A null body gives an empty list, not an error.
                favoriteFollowers.value = service.getSiteFollowers(siteId, true).body()?.result ?: emptyList()
            } catch (e: Exception) {
                // Values published before the exception stay set, and later ones are not updated.
                error.value = repository.toCause(e)
            }
        }
    }

    /**
     * Nulls are dropped and typed items are kept as they are. Anything else, such as a JSON map,
     * is turned into a Gson tree and parsed as PeopleFavouriteItem. A null list gives an empty
     * one.
     */
    private fun toPeople(list: List<Any?>?): MutableList<Any> =
        list.orEmpty().filterNotNull().map {
            it as? PeopleFavouriteItem ?: gson.fromJson(gson.toJsonTree(it), PeopleFavouriteItem::class.java)
        }.toMutableList()
}
