package sitesearch

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.LocalDataRepository
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.SiteDetails
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment
import kotlinx.coroutines.launch

/** A page of sites found by the search. */
class SiteDetailsPage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<SiteDetails>? = null

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null
}

/** The sites of the type-2 global search; each answer (the sites, none on failure) goes to [showMoreLayout]. */
class ScreenState : ViewModel() {
    val showMoreLayout = MutableLiveData<ArrayList<SiteDetails>?>()
    private val repository by lazy { LocalDataRepository() }

    /** Searches the sites for the current search string, [size] a page. */
    fun searchSites(color: Int, arguments: Bundle?, context: Context?, loadMore: Boolean, refresh: Boolean, firstTime: Boolean, size: Int) {
        val params = HashMap<String, Any?>()
        params["term"] = SearchDetailFragment.searchString
        params["size"] = size
        viewModelScope.launch {
            showMoreLayout.value = try {
                repository.restService.searchSiteDetails(params).body()?.result?.listOfItems ?: ArrayList()
            } catch (e: Exception) {
                null
            }
        }
    }
}
