/*
 * Runs a paged global search against the back end and turns each page of results into list rows
 * for the UI. search builds a JSON request from the term and any saved page token, then calls
 * fetchSearchResults on the IO dispatcher and hands a successful result to onSearchResults. That
 * method saves the next page token and term, then posts either a results state or an empty state
 * to searchState. buildResultItems maps each TopItem to a SearchResultItem by item type, and uses
 * resolveImageUrl for sites and questions. The isSearching flag blocks overlapping requests, so
 * one page must finish before another can be requested.
 */
package app.globalsearch2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope

import locale.LocaleManager
import app.config2.AppPreferences
import app.context.BaseApplication
import app.home.LocalDataRepository
import app.search.SearchResultItem
import app.search.SearchResultsState
import app.tasks.Utils
import app.ui.AppUtils
import app.ui.EventDateFormatter
import strings.StringUtils
import ui.error.BaseViewModel

import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopItem
import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopResponse
import java.util.WeakHashMap

import network2.AnalyticsTag

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlobalSearchViewModel(repo: LocalDataRepository = LocalDataRepository()) : BaseViewModel(null) {

    val repository: LocalDataRepository = repo
    val termLiveData : MutableLiveData<Any?> = MutableLiveData()
    /**
     * Written only with postValue, from onSearchResults and postEmptyResults, because both run
     * inside the IO coroutine started by search.
     */
    val searchState: h0_2<SearchResultsState?> = h0_2()
    /** The last page of results as the back end sent it. */
    val topResponse: h0_2<TopResponse?> = h0_2()

    /**
     * A null token means the request carries no nextPageToken key. It is reset on a first-page
     * call and replaced, even by null, each time onSearchResults runs.
     */
    private var nextPageToken: String? = null
    /**
     * The term of the last delivered result. onSearchResults sets it before buildResultItems or
     * postEmptyResults read it, so the suggestion row and the empty state both carry the current
     * term.
     */
    var searchTerm: String = ""


    companion object

    {
        // Checks image sources in a fixed order and returns the first valid one: the file id (with
        // a version taken from its thumbnail), the site image document, the site title document,
        // then img, then imgLandscape.
        fun resolveImageUrl(model: TopItem): String? {
            return when {
                StringUtils.isValidString(model.item?.imgFile?.id) -> AppUtils.buildFileContentUrl(
                    model.item?.imgFile?.id,
                    AppUtils.extractVersionId(model.item?.imgFile?.thumbnailImg)
                )

                StringUtils.isValidString(model.item?.site?.imgContentDocumentId) -> AppUtils.buildFileUrl(
                    model.item?.site?.imgContentDocumentId ?: ""
                )

                StringUtils.isValidString(model.item?.site?.siteTitleContentDocumentId) -> AppUtils.buildFileUrl(
                    model.item?.site?.siteTitleContentDocumentId ?: ""
                )

                StringUtils.isValidString(model.item?.img) -> model.item?.img

                StringUtils.isValidString(model.item?.imgLandscape) -> model.item?.imgLandscape

                else -> {
                    // Reached only when img fails the validity check. The result is null if img is
                    // null; otherwise the last character of the base URL is removed and img is
                    // appended.
                    model.item?.img?.let { AppPreferences.getBaseUrl().dropLast(1) + it }
                }
            }
        }
    }


    /**
     * Set to true just before the coroutine starts and cleared inside it.
     */
    var isSearching: Boolean = false
    // The request state and term under the names the refresh handler reads.
    val isLoading: Boolean get() = isSearching
    val searchQuery: String get() = searchTerm


    fun search(searchString: String, isItFirstPaginatedRequest: Boolean) {
        // A call made while a request is in flight is dropped, not queued, so that term or page is
        // never fetched.
        if (isSearching) {
            return
        }
        // A fresh search drops the saved token, so the back end starts from its first page.
        if (isItFirstPaginatedRequest) {
            nextPageToken = null
        }
        isSearching = true
        // Each request asks for the Top section, 16 items per page, without site-only search and
        // with correction enabled. The token is included only when one is saved.
        val map =
            WeakHashMap<String, Any>(Utils.createWeakMapOfPairs("term", searchString, "section", "Top")).apply {
                put("searchSite", false)
                put("isCorrectionEnabled", true)
                nextPageToken?.let { put("nextPageToken", it) }
                put("size", 16)
            }
        val jsonPayload = AppUtils.mapToJsonString(map)
        viewModelScope.launch(Dispatchers.IO) {
            val result: ApiResults = fetchSearchResults(
                this@GlobalSearchViewModel,
                jsonPayload,
                isItFirstPaginatedRequest,
                searchString
            )
            // On failure nothing is posted and searchState keeps its previous value.
            if (result.isSuccess) {
                // The payload pair holds the next page token first and the suggested term second.
                // onSearchResults receives them in that order.
                val tokenAndTermPair =
                    (result as ApiResults.Success<Pair<String, String>>).payload
                val resultList = (result as ApiResults.Success<Pair<String, String>>).list
                onSearchResults(
                    tokenAndTermPair.first,
                    searchString,
                    tokenAndTermPair.second,
                    resultList as ArrayList<TopItem?>
                )
            }
            // Cleared once the result has been delivered, failed or not, which lets the next
            // search or page be requested.
            isSearching = false


        }
    }


    fun onSearchResults(
        nextPageToken: String?,
        searchString: String,
        currentSearchTerm: String?,
        topResult: ArrayList<TopItem?>
    ) {
        this.nextPageToken = nextPageToken
        this.searchTerm = searchString
        // If the back end returns an empty list, the code goes straight to the empty state without
        // building any rows.
        if (topResult.size > 0)
        {
            val isSuggestedTermThere = StringUtils.isNonBlank(currentSearchTerm)
            val resultItems = buildResultItems(currentSearchTerm, topResult)
            // Rows can be empty even when the back end returned items, because tiles, null entries
            // and disabled questions are skipped. With a non-blank suggested term, though, the
            // suggestion row alone keeps the size at 1: a page holding only one tile still posts a
            // results state.
            if (resultItems.size>0)
                searchState.postValue(SearchResultsState(
                    hasSuggestedTerm = isSuggestedTermThere,
                    suggestedTerm = currentSearchTerm,
                    results = resultItems,
                    searchTerm = searchString
                ))
            else postEmptyResults(currentSearchTerm)
        } else postEmptyResults(currentSearchTerm)
    }

    fun postEmptyResults(currentSearchTerm: String?) {
        // The suggested term is carried even with no data, so the empty state can still show it.
        searchState.postValue(SearchResultsState(
            hasNoData = true,
            suggestedTerm = currentSearchTerm,
            searchTerm = searchTerm
        ))
    }

    fun buildResultItems(
        currentSearchTerm: String?,
        topResult: ArrayList<TopItem?>
    ): ArrayList<SearchResultItem> {
        val searchResultItems = arrayListOf<SearchResultItem>()
        // The suggestion row, when present, is always at index 0, ahead of every back-end item.
        if (StringUtils.isNonBlank(currentSearchTerm)) {
            val searchRIModel = SearchResultItem()
            searchRIModel.type = "SuggestedTerm"
            searchRIModel.subType = "SuggestedTerm"
            searchRIModel.suggestedTem = currentSearchTerm
            searchRIModel.searchTerm = searchTerm
            searchResultItems.add(searchRIModel)
        }
        for (r in topResult)
        {
            if (r==null) continue
            // Tiles are skipped for any letter case, since the type is lowercased with the root
            // locale first.
            if (r.itemType?.lowercase(Locale.ROOT) == "tile")
                continue
            // Questions are skipped entirely unless the AnalyticsTag check allows them.
            if (r.itemType.equals("Question", true) && !AnalyticsTag.isQuestionsEnabled(false, false)) {
                continue
            }
            val searchResultItem = SearchResultItem()
            searchResultItem.type = r.itemType
            // This default from the item's own type is kept only in the final branch; every typed
            // branch below overwrites subType.
            searchResultItem.subType = r.item?.type.orEmpty()
            if (r.itemType?.equals("user", true) == true) {
                searchResultItem.title = r.item?.name.orEmpty()
                searchResultItem.location = r.item?.location.orEmpty()
                searchResultItem.peopleId = r.item?.peopleId.orEmpty()
                searchResultItem.titleAndDesignation =
                    r.item?.titleAndDesignationForPeople.orEmpty()
                // User rows take the raw img value and do not go through resolveImageUrl.
                searchResultItem.imgUrl = r.item?.img.orEmpty()
                searchResultItem.subType = r.itemType

            } else if (r.itemType?.equals("Link", true) == true) {
                searchResultItem.title = r.item?.name.orEmpty()
                searchResultItem.url = r.item?.url.orEmpty()
                searchResultItem.id = r.item?.id
                searchResultItem.subType = r.itemType
            } else if (r.itemType?.equals("site", true) == true) {
                searchResultItem.title = r.item?.title.orEmpty()
                searchResultItem.id = r.item?.id
                searchResultItem.siteId = r.item?.siteId
                searchResultItem.cateGory = r.item?.category?.name.orEmpty()
                searchResultItem.subDescription = r.item?.description.orEmpty()
                // Missing counts and flags fall back to 0 or false, so the row never holds null
                // for these fields.
                searchResultItem.memberCount = r.item?.memberCount ?: 0
                searchResultItem.subType = r.itemType
                searchResultItem.access = r.item?.access.orEmpty()
                searchResultItem.mandatory = r.item?.isMandatory ?: false
                searchResultItem.manager = r.item?.isManager ?: false
                searchResultItem.owner = r.item?.isOwner ?: false
                searchResultItem.imgUrl = resolveImageUrl(r)
            } else if (r.itemType?.equals("Question", true) == true) {
                searchResultItem.title = r.item?.title.orEmpty()
                searchResultItem.url = r.item?.url.orEmpty()
                searchResultItem.id = r.item?.id
                searchResultItem.titleAndDesignation = r.item?.askedBy?.name.orEmpty()
                searchResultItem.subType = "Question"
                searchResultItem.siteId = r.item?.site?.siteId
                searchResultItem.hasApprovedAnswer = r.item?.hasApprovedAnswer
                searchResultItem.sitename = r.item?.site?.name
                searchResultItem.imgUrl = resolveImageUrl(r)
                searchResultItem.isDuplicate = r.item?.isDuplicate ?: false
                searchResultItem.answerCount = r.item?.answerCount
            } else {
                // Covers every other item type, including a null itemType, and treats it as
                // content.
                searchResultItem.title = r.item?.title.orEmpty()
                searchResultItem.id = r.item?.id
                searchResultItem.contentId = r.item?.contentId.orEmpty()
                searchResultItem.publishDate = r.item?.publishAt.orEmpty()
                searchResultItem.modifyDate = r.item?.modifiedAt.orEmpty()
                searchResultItem.subDescription = r.item?.excerpt.orEmpty()
                searchResultItem.mustRead = r.item?.isMustRead ?: false
                searchResultItem.hasRead = r.item?.hasRead ?: false
                searchResultItem.subType = r.item?.type.orEmpty()
                // The image comes from imageUrlForContent first, then imgLandscape, then img, and
                // is an empty string if none is present.
                searchResultItem.imgUrl =
                    r.item?.imageUrlForContent ?: r.item?.imgLandscape
                    ?: r.item?.img.orEmpty()
                if (searchResultItem.subType.equals("event", true)) {
                    searchResultItem.startAt = r.item?.startsAt.orEmpty()
                    searchResultItem.endAt = r.item?.endsAt.orEmpty()
                    // Formats the event dates with the device locale and the user's saved time
                    // zone, and passes the item's own time zone fields and its all-day and
                    // multi-day flags.
                    var eventDateTimezoneModel = EventDateFormatter(0).buildEventDateResult(
                        r.item?.timezoneIso.orEmpty(),
                        r.item?.timezoneName.orEmpty(),
                        r.item?.timezoneOffset ?: 0L,
                        r.item?.startsAt.orEmpty(),
                        r.item?.endsAt.orEmpty(),
                        r.item?.isAllDay ?: false,
                        r.item?.isMultiDay ?: false,
                        LocaleManager().getLocale(BaseApplication.getInstance()),
                        AppPreferences.getCurrentUserTimeZone().toLong(),
                        true
                    )
                    searchResultItem.eventDateModel = eventDateTimezoneModel
                }
                // Both back-end spellings are checked without regard to case and become "Blog".
                // This runs after the event check, so it only affects the subType label.
                if (searchResultItem.subType.equals("blog_post", true)
                    || searchResultItem.subType.equals("BlogPost", true)
                )
                    searchResultItem.subType = "Blog"

            }
            // Rows keep the back-end order and follow the suggestion row.
            searchResultItems.add(searchResultItem)
        }

        return searchResultItems
    }


}
