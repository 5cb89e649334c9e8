package app.recognition4

import android.os.Bundle
import androidx.lifecycle.h0_2
import app.di.factories.RecognitionRepository
import app.image.OneShotLiveData
import app.image.SequentialLiveData
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.Cheers
import scopes.ViewModelScopes
import okio.v
import kotlinx.coroutines.launch
import ui.error.ErrorViewModel

class AwardsViewModel(
    val recognitionRepo: RecognitionRepository
): ErrorViewModel() {

    // ── LiveData streams ──────────────────────────────────────────────────────

    val itemsState: h0_2<Any?> = h0_2<Any?>()
    val errorEvent2: OneShotLiveData<Any?> = OneShotLiveData<Any?>()
    val navigationEvent: OneShotLiveData<Any?> = OneShotLiveData<Any?>()
    val argumentsMap: HashMap<String, String?> = HashMap()
    val eventQueue: SequentialLiveData<Any?> = SequentialLiveData<Any?>()

    val profileState: h0_2<Any?> = h0_2<Any?>()
    val allItems: h0_2<MutableList<AwardItem>?> = h0_2<MutableList<AwardItem>?>()
    var awardItems: ArrayList<AwardItem?> = ArrayList()

    val selectedItems: h0_2<MutableList<AwardItem>?> = h0_2<MutableList<AwardItem>?>()

    val selectedItem: h0_2<AwardItem?> = h0_2<AwardItem?>()
    val previousSelectedItem: h0_2<AwardItem?> = h0_2<AwardItem?>()
    // The chosen award type (shown by its icon) and company value, under the filter screens' clear
    // names: the award tab's choice is previousSelectedItem, the company value tab's selectedItem.
    val _isAwardTypeSelected: h0_2<AwardItem?> get() = previousSelectedItem
    val _isAwardIconSelected: h0_2<AwardItem?> get() = previousSelectedItem
    val _isCompanyValueSelected: h0_2<AwardItem?> get() = selectedItem
    // Names the filter row clicks use: a tap ends the profile preselection, posts the
    // change when a choice was already made, and records which tab was picked last.
    var SKIP_ITEM_CLICK: Boolean
        get() = isRefreshing
        set(value) { isRefreshing = value }
    var DOCUMENT_FROM_POPULAR: Boolean
        get() = isLoading.d() == true
        set(value) { isLoading.j(value) }
    val notificationUnreadCount: h0_2<AwardItem?> get() = previousSelectedItem
    val valueUnreadCount: h0_2<AwardItem?> get() = selectedItem
    val awardSelectionChanged: h0_2<Boolean?> = h0_2<Boolean?>()
    val valueSelectionChanged: h0_2<Boolean?> = h0_2<Boolean?>()

    // ── State fields ──────────────────────────────────────────────────────────

    val itemsUpdate: OneShotLiveData<Boolean?> = OneShotLiveData<Boolean?>()
    val pendingItems: ArrayList<Any?> = ArrayList()
    var isFirstLoad: Boolean = true
    var companyValueIdValueId: String? = null
    var companyValueIdValuePeopleI: String? = null
    val isLoading: h0_2<Boolean> = h0_2<Boolean>()
    var isRefreshing: Boolean = false
    var hasMore: Boolean = false
    var pageIndex: Int = 0
    // The activity list after a cheer, and the profile last loaded (for refresh).
    val awardsLiveData: h0_2<ArrayList<Any>?> = h0_2<ArrayList<Any>?>()
    val awardsList: h0_2<ArrayList<Any>?> get() = awardsLiveData
    private var lastPeopleId: String = ""
    private var lastArguments: Bundle = Bundle()
    // The recognition posts of the loaded awards: their ids, the awards, and the posts loaded.
    val isDataLoaded: h0_2<Boolean> = h0_2<Boolean>()
    val feedData: h0_2<Any?> = h0_2<Any?>()
    val totalCount: h0_2<Int> = h0_2<Int>()
    /** The award count loaded, as the awards screen observes it. */
    val uiState: h0_2<Int> get() = totalCount
    var postIds: ArrayList<String> = ArrayList()
    /** The awards loaded for the award filter list. */
    @Suppress("UNCHECKED_CAST")
    val awardList: h0_2<Any?> get() = selectedItems as h0_2<Any?>
    // State of a page of recognitions: loader shown, refreshing, and the page index as observed.
    val loadingVisible: h0_2<Boolean> = h0_2<Boolean>()
    val refreshing: h0_2<Boolean> = h0_2<Boolean>()
    val pageIndexState: h0_2<Int> = h0_2<Int>()
    /** The page index, as the award count observer reads it. */
    val selectedIndex: h0_2<Int> get() = pageIndexState
    // The names the profile award filter screens read the load states under.
    val showLoader: h0_2<Any?> get() = retryEvent
    val reloadState: h0_2<Boolean> get() = hasData
    val visibility: h0_2<Int> get() = errorVisibility
    val loaderVisibility: h0_2<Int> get() = loadingVisibility
    var companyValueIdValue: String?
        get() = companyValueIdValueId
        set(value) { companyValueIdValueId = value }
    var peopleIdValue: String?
        get() = companyValueIdValuePeopleI
        set(value) { companyValueIdValuePeopleI = value }
    // Whether the profile shows all awards rather than one award's posts.
    var isAllAwardsMode = true

    fun loadProfile(refresh: Boolean, peopleId: String, arguments: Bundle, secondaryFlag: Boolean) {
        lastPeopleId = peopleId
        lastArguments = arguments
        retryEvent.m(true)
        val currentItems = selectedItems.d()
        val isNullOrEmpty: Boolean = currentItems == null ||
                currentItems.isEmpty()
        // While no items are selected, the flag follows refresh. Once a selected list exists, it
        // is set true whatever refresh is.
        hasData.j(if (isNullOrEmpty) refresh else true)
        errorVisibility.j(8)
        // A refresh drops pending items, resets pageIndex to 0 and clears the selection before the
        // load below is launched.
        if (refresh) {
            pendingItems.clear()
            profileState.j(null)
            pageIndex = 0
            selectedItems.j(null)
        }
        val newArgs = HashMap<String?, String?>()
        // companyValueId is forwarded only when the click flag is set and the id is non-null.
        // Otherwise newArgs stays empty.
        if (arguments.getBoolean("profileCompanyValueClick", false)) {
            val stringExtra: String? = arguments.getString("companyValueId")
            if (stringExtra != null) {
                newArgs.put("companyValueId", stringExtra)
            }
        }
        v.K(
            ViewModelScopes.scopeOf(this),
            null,
            null,
            SaveDorlaZaLambda(this, peopleId, newArgs, arguments, secondaryFlag),
            3
        )
    }

    /**
     * Swaps the held item for the entry with the same id in the current list. With useNew it
     * matches selectedItem against allItems, otherwise previousSelectedItem against selectedItems.
     * If nothing matches, the old object stays.
     */
    fun syncSelectedItem(useNew: Boolean) {
        if (useNew) {
            val currentSelected = selectedItem.d()
            if (currentSelected != null) {
                val updated = allItems.d()
                if (updated != null) {
                    // The loop does not stop at the first hit, so with duplicate ids the last
                    // match is applied.
                    for (item in updated) {
                        if (currentSelected.id == item.id) {
                            selectedItem.m(item)
                        }
                    }
                }
            }
        } else {
            val lastPrev = previousSelectedItem.d()
            if (lastPrev != null) {
                val current = selectedItems.d()
                if (current != null) {
                    for (item in current) {
                        if (lastPrev.id == item.id) {
                            previousSelectedItem.m(item)
                        }
                    }
                }
            }
        }
    }

    /** Loads the last profile again from its first page. */
    fun refresh() {
        loadProfile(true, lastPeopleId, lastArguments, false)
    }

    /**
     * Cheers (or takes back the cheer of) the activity [id]; on success the activity's cheer state
     * is updated and the list is published on awardsLiveData.
     */
    suspend fun cheer(id: String?, isCheered: Boolean) {
        if (id == null) return
        val service = recognitionRepo.jwtRestService
        val response = try {
            if (isCheered) service.cheerAward(id) else service.unCheerAward(id)
        } catch (e: Exception) {
            handleError(e, 0, false)
            return
        }
        if (response?.isSuccessful != true) return
        @Suppress("UNCHECKED_CAST")
        val activities = profileState.d() as ArrayList<Any>? ?: return
        for (item in activities) {
            if (item is ActivityItem && item.id == id) {
                val cheers = item.cheers ?: Cheers().also { item.cheers = it }
                val count = cheers.count ?: 0
                cheers.count = if (isCheered) count + 1 else maxOf(0, count - 1)
                cheers.cheered = isCheered
            }
        }
        awardsLiveData.j(activities)
    }

    /** Loads the recognition posts of [postIds] into feedData; [refresh] clears the shown ones first. */
    fun loadPosts(refresh: Boolean) {
        if (refresh) feedData.j(null)
        val ids = ArrayList(postIds)
        ViewModelScopes.scopeOf(this).launch {
            try {
                val response = recognitionRepo.jwtRestService.getRecognitionDataFromIds(ids)
                feedData.j(response?.body()?.getResults())
                totalCount.j(ids.size)
            } catch (e: Exception) {
                handleError(e, 0, false)
            }
            isLoading.j(false)
        }
    }

    /** Loads the awards of [peopleId] for the filter lists (into allItems). */
    suspend fun getProfileAwards(peopleId: String) {
        RecognitionFetchLambda(this, peopleId).invoke(ViewModelScopes.scopeOf(this))
    }
}
