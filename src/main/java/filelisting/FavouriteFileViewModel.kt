package filelisting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.LocalDataRepository
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import kotlinx.coroutines.launch
import models.FavoriteItem
import ui.error.BaseViewModel

/**
 * The type-2 file search's list: the files found ([items], shown through [liveItems]), paging by
 * [offset], and the loading and empty states.
 */
class FavouriteFileViewModel : BaseViewModel(null) {
    val repository by lazy { LocalDataRepository() }
    val schedulers: BaseSchedulerProvider = object : BaseSchedulerProvider {}

    var isLoading = false
    var offset = 0
    /** Where the next page starts; -1 once a short page said none is left. */
    var nextPageToken = 0
    val loading: Boolean get() = isLoading
    val items = ArrayList<FavoriteItem?>()
    val liveItems = MutableLiveData<ArrayList<FavoriteItem?>>()
    val loadingVisibility = MutableLiveData<Int>()
    val noDataVisibility = MutableLiveData<Int>()
    val emptyMessage = MutableLiveData<String?>()
    val errorState = MutableLiveData<Throwable>()

    /** Marks [fileId] favourite (or not) on the server; [params] carry its record id and context. */
    fun updateFavourite(fileId: String, isFavorite: Boolean, params: Map<String, String>) {
        val body = HashMap<String, Any>(params)
        body["isFavorite"] = isFavorite
        viewModelScope.launch {
            try {
                val response = repository.restService.updateFavrioute(body)
                if (response.isSuccessful) {
                    items.firstOrNull { it?.id == fileId }?.setIsFavorited(isFavorite)
                    liveItems.value = items
                } else {
                    errorState.value = repository.errorFromResponse(response)
                }
            } catch (e: Exception) {
                errorState.value = repository.mapError(e)
            }
        }
    }
}
