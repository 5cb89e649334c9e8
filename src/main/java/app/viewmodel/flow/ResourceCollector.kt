/*
 * Routes each value a data flow emits to a screen-specific handler chosen by the type number. Each
 * handler changes that view model's lists, then pushes results through its observable holders. The
 * company value, expertise and site list handlers share a paging pattern: reset the list on
 * refresh, drop a trailing loader or progress row before appending a page, and append a new one
 * when the response carries a usable next-page token. Every Resource handler first passes true to
 * loadingState. Error display and similar follow-up work is launched on the main dispatcher
 * instead of running inline.
 */
package app.viewmodel.flow

import androidx.fragment.app.q_2
import androidx.lifecycle.ViewModel
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.expertise.CalriZoResponse
import com.oblalin.aurora.commons.model.home.Latest
import com.oblalin.aurora.commons.model.pulse_survey.Surveys
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.model.ActivityFeedResponse
import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site.SiteSearchResult
import app.awards.UiUtils
import app.expertise.ExpertiseViewModel
import app.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import androidx.lifecycle.viewModelScope
import app.feed6.SiteListViewModel
import surveys.SurveysViewModel
import app.ui.MemberComparator
import app.util.ListUtils

class ResourceCollector(
    private val viewModel: ViewModel,
    private val isLoadMore: Boolean,
    private val isRefresh: Boolean,
    private val type: Int // 0: DorlaZa, 1: Expertise, 2: Recognition, 3: SiteList, 4: Surveys
) : FlowCollector<Any?> {

    /**
     * Casts both the view model and the value for the chosen handler; type 3 expects an ApiResult
     * and every other type expects a Resource.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                handleCompanyValue(viewModel as CompanyValueViewModel, value as Resource<*>, isLoadMore, isRefresh)
            }
            1 -> {
                handleExpertise(viewModel as ExpertiseViewModel, value as Resource<*>, isLoadMore, isRefresh)
            }
            2 -> {
                handleRecognition(viewModel as RecognitionViewModel, value as Resource<*>, isLoadMore, isRefresh)
            }
            3 -> {
                handleSiteList(viewModel as SiteListViewModel, value as ApiResult, isLoadMore, isRefresh)
            }
            else -> {
                handlePulse(viewModel as SurveysViewModel, value as Resource<*>, isLoadMore, isRefresh)
            }
        }
    }

    /**
     * An AppInstalledEvent is read as a page of search results and an ErrorResult as a failure;
     * any other ApiResult is ignored and leaves requestInFlight as it was.
     */
    private suspend fun handleSiteList(
        siteListViewModel: SiteListViewModel,
        resource: ApiResult,
        isLoadMore: Boolean,
        isRefresh: Boolean
    ) {
        when (resource) {
            is AppInstalledEvent -> {
                // A null payload or result leaves listOfItems null, which skips all list changes
                // but still runs the state updates further down.
                val searchResult = (resource.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?)?.result as SiteSearchResult?
                val listOfItems = searchResult?.listOfItems
                if (listOfItems != null) {
                    if (!listOfItems.isEmpty()) {
                        // On load-more only a non-empty list is trimmed. Because of the else-if, a
                        // load-more never clears the list, even when isRefresh is also true.
                        if (isLoadMore && siteListViewModel.searchItems.size > 0) {
                            // Drop the trailing progress item before appending the next page
                            q_2.y(siteListViewModel.searchItems, -1)
                        } else if (isRefresh) {
                            siteListViewModel.searchItems.clear()
                        }
                        // Null results and results without an item are skipped, so three results
                        // with one null entry add two rows.
                        val newItems = ArrayList<Latest>()
                        for (result in listOfItems) {
                            if (result != null) {
                                val item = result.item
                                if (item != null) {
                                    newItems.add(item)
                                }
                            }
                        }
                        siteListViewModel.searchItems.addAll(newItems)
                    }
                    // The non-null casts here are reached only when listOfItems was non-null, so
                    // the payload and result exist. An empty page still updates the token.
                    val nextPageToke = ((resource.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>).result as SiteSearchResult).nextPageToke
                    // A non-empty token is stored and marked by a trailing row whose itemType is
                    // "progress". A null or empty token is stored as an empty string and adds no
                    // row.
                    if (!nextPageToke.isNullOrEmpty()) {
                        siteListViewModel.nextPageToken = nextPageToke
                        siteListViewModel.searchItems.add(Latest().apply {
                            this.itemType = "progress"
                        })
                    } else {
                        siteListViewModel.nextPageToken = ""
                    }
                }
                // Runs for any AppInstalledEvent, even one with no items; finishLoading is queued
                // on the main dispatcher without this handler waiting for it.
                siteListViewModel.requestInFlight = false
                siteListViewModel.errorLiveData.j(siteListViewModel.searchItems)
                siteListViewModel.listVisible.j(false)
                val scope = siteListViewModel.viewModelScope
                scope.launch(Dispatchers.Main) {
                    siteListViewModel.finishLoading()
                }
            }
            is ErrorResult -> {
                // On failure errorLiveData gets null instead of the list, and reportSearchError
                // receives the ErrorResult together with isLoadMore.
                siteListViewModel.requestInFlight = false
                siteListViewModel.errorLiveData.j(null)
                siteListViewModel.listVisible.j(false)
                val scope = siteListViewModel.viewModelScope
                scope.launch(Dispatchers.Main) {
                    siteListViewModel.reportSearchError(resource, isLoadMore)
                }
            }
        }
    }

    /**
     * Success refreshes and publishes surveyList, Error forwards its throwable, and any other
     * Resource kind posts a generic Throwable to errorLiveData.
     */
    private suspend fun handlePulse(
        surveysViewModel: SurveysViewModel,
        resource: Resource<*>,
        isLoadMore: Boolean,
        isRefresh: Boolean
    ) {
        surveysViewModel.loadingState.j(true)
        surveysViewModel.errorFlag.j(false)

        if (resource is Resource.Success<*>) {
            surveysViewModel.pendingFlag.j(false)
            val response = resource.data as Surveys?
            val surveyList = surveysViewModel.surveyList
            // A null surveys field keeps the previous surveyList instead of emptying it, so the
            // empty check below sees the old contents.
            val surveys = response?.surveys
            if (surveys != null) {
                surveyList.clear()
                surveyList.addAll(surveys)
            }

            // When the list is empty, emptyFlag gets true and surveysLiveData is not updated.
            if (surveyList.isEmpty()) {
                surveysViewModel.emptyFlag.j(true)
            } else {
                // Days left until each survey closes
                if (!isLoadMore) {
                    // On load-more, surveyClosedInDays is left as each item already holds it.
                    for (survey in surveyList) {
                        survey.surveyClosedInDays = UiUtils.daysFromToday(survey.windowClosesAt)
                    }
                }

                val surveysLiveData = surveysViewModel.surveysLiveData
                // On refresh, a sorted copy is published and surveyList keeps its own order;
                // otherwise the surveyList instance itself is published.
                if (isRefresh) {
                    val sortedSurveys = surveyList.sortedWith(MemberComparator(2))
                    surveysLiveData.j(ArrayList(sortedSurveys))
                } else {
                    surveysLiveData.j(surveyList)
                }
            }
        } else if (resource is Resource.Error) {
            surveysViewModel.errorLiveData.j((resource as Resource.Error).throwable)
        } else {
            surveysViewModel.errorLiveData.j(Throwable("Genric"))
        }
    }

    /**
     * Merges a page into displayItems and pendingItems, keeps selectedIndex as the next-page
     * value, and calls saveDorlaZa with a success flag. Resources that are neither Success nor
     * Error only get the two flag updates.
     */
    private suspend fun handleCompanyValue(
        companyValueViewModel: CompanyValueViewModel,
        resource: Resource<*>,
        isLoadMore: Boolean,
        isRefresh: Boolean
    ) {
        companyValueViewModel.loadingState.j(true)
        companyValueViewModel.errorFlag.j(false)

        // suggestedItems only decides whether buildDisplayItems runs; it is never modified here.
        val companyValueItems = companyValueViewModel.suggestedItems
        val displayItems = companyValueViewModel.displayItems

        if (resource is Resource.Success<*>) {
            val newItems = (resource.data as CompanyValueResponse?)?.listOfItems
            if (newItems != null) {
                val pendingItems = companyValueViewModel.pendingItems

                // A first load or a refresh starts both lists over; a plain load-more appends to
                // what is already there.
                if (isRefresh || !isLoadMore) {
                    displayItems.clear()
                    pendingItems.clear()
                }

                if (displayItems.size > 0) {
                    val lastItem = CommonUtils.getItemFromEnd(displayItems, 1) as CompanyValueItem?
                    if (lastItem != null && lastItem.isLoaderUi) {
                        // Drop the trailing loader item before appending the next page
                        q_2.A(displayItems, 1)
                    }
                }

                // Runs before the page is appended, and only when there are no suggested items and
                // nothing is on display.
                if (ListUtils.isEmpty(companyValueItems) && displayItems.isEmpty()) {
                    companyValueViewModel.buildDisplayItems()
                }

                displayItems.addAll(newItems)
                pendingItems.addAll(newItems)
            }

            // Example: token 3 sets selectedIndex to 3 and adds a loader row, token 0 sets 0 with
            // no loader, and a missing token sets -1. The error paths pass selectedIndex > 0 as
            // the has-next-page flag.
            val nextPageToken = (resource.data as CompanyValueResponse?)?.nextPageToken
            if (nextPageToken != null) {
                companyValueViewModel.selectedIndex = nextPageToken.toInt()
                if (companyValueViewModel.selectedIndex > 0) {
                    displayItems.add(CompanyValueItem(isLoaderUi = true))
                }
            } else {
                companyValueViewModel.selectedIndex = -1
            }

            // Only the list handed to saveDorlaZa is deduplicated; displayItems keeps every row.
            // The first item per companyValueId wins, and null items and null ids share one key,
            // so ids a, b, a, c become a, b, c.
            val uniqueItems = ArrayList<CompanyValueItem?>()
            val seen = HashSet<Any?>()
            for (item in displayItems) {
                if (seen.add(item?.companyValueId)) {
                    uniqueItems.add(item)
                }
            }
            companyValueViewModel.saveDorlaZa(uniqueItems, true, isLoadMore)
        } else if (resource is Resource.Error) {
            // With no suggested items on a first load, the display is rebuilt instead of showing
            // an error.
            if (ListUtils.isEmpty(companyValueItems) && !isLoadMore) {
                displayItems.clear()
                companyValueViewModel.buildDisplayItems()
            } else {
                val scope = companyValueViewModel.viewModelScope
                scope.launch(Dispatchers.Main) {
                    // A null throwable is replaced by a generic one. displayItems and
                    // selectedIndex are read when the block runs, not when it was launched.
                    val throwable = (resource as Resource.Error).throwable ?: Throwable("Genric")
                    companyValueViewModel.showError(
                        throwable,
                        companyValueViewModel.displayItems.size,
                        companyValueViewModel.selectedIndex > 0
                    )
                }
            }
            // Runs on both Error branches, with the undeduplicated displayItems and false as the
            // success flag.
            companyValueViewModel.saveDorlaZa(displayItems, false, isLoadMore)
        }
    }

    /**
     * Follows the company value paging flow: the page sits in a BaseResponse whose result is a
     * CalriZoResponse, the next-page value goes to pageCount, and loadItems receives resultList
     * with a success flag.
     */
    private suspend fun handleExpertise(
        expertiseViewModel: ExpertiseViewModel,
        resource: Resource<*>,
        isLoadMore: Boolean,
        isRefresh: Boolean
    ) {
        expertiseViewModel.loadingState.j(true)
        expertiseViewModel.errorFlag.j(false)

        val resultList = expertiseViewModel.resultList

        if (resource is Resource.Success<*>) {
            val listOfItems = ((resource.data as BaseResponse<*>?)?.result as CalriZoResponse?)?.listOfItems
            if (listOfItems != null) {
                // A refresh or first load empties resultList; a plain load-more keeps it.
                if (isRefresh || !isLoadMore) {
                    resultList.clear()
                }
                if (resultList.size > 0 && (CommonUtils.getItemFromStart(resultList, -1) as ExpertiseItem).isLoaderUi) {
                    // Drop the trailing loader item before appending the next page
                    q_2.y(resultList, -1)
                }
                resultList.addAll(listOfItems)
            }

            // A positive token is stored and adds a loader row, zero or a negative token is stored
            // without a loader, and a missing token sets pageCount to -1.
            val nextPageToken = ((resource.data as BaseResponse<*>?)?.result as CalriZoResponse?)?.nextPageToken
            if (nextPageToken != null) {
                expertiseViewModel.pageCount = nextPageToken.toInt()
                if (expertiseViewModel.pageCount > 0) {
                    resultList.add(ExpertiseItem(isLoaderUi = true))
                }
            } else {
                expertiseViewModel.pageCount = -1
            }
            expertiseViewModel.loadItems(resultList, true, isLoadMore)
        } else if (resource is Resource.Error) {
            // Error reporting is queued on the main dispatcher while loadItems runs at once with
            // false, so the list update does not wait for the report.
            val scope = expertiseViewModel.viewModelScope
            scope.launch(Dispatchers.Main) {
                app.expertise.ReportErrorResource(expertiseViewModel, resource)()
            }
            expertiseViewModel.loadItems(resultList, false, isLoadMore)
        }
    }

    /**
     * Drives isFeedLoading through m and, unlike the other Resource handlers, never touches
     * errorFlag; NoData changes nothing beyond loadingState.
     */
    private suspend fun handleRecognition(
        recognitionViewModel: RecognitionViewModel,
        resource: Resource<*>,
        isLoadMore: Boolean,
        isRefresh: Boolean
    ) {
        recognitionViewModel.loadingState.j(true)
        val liveData = recognitionViewModel.isFeedLoading

        when (resource) {
            is Resource.NoData<*> -> {}
            is Resource.Loading -> {
                liveData.m(true)
            }
            is Resource.Error -> {
                // handleError is called only when the Error carries a throwable; toastState is
                // cleared either way.
                liveData.m(false)
                recognitionViewModel.toastState.m(null)
                val throwable = (resource as Resource.Error).throwable
                if (throwable != null) {
                    recognitionViewModel.handleError(throwable, 0, false)
                }
            }
            is Resource.Success<*> -> {
                liveData.m(false)
                // hasResults is false for a null payload or empty results. In that case
                // awardsState is not updated, so the empty-state check below tests whatever was
                // published before.
                val hasResults = ListUtils.isNotEmpty((resource.data as ActivityFeedResponse?)?.results)
                val resultList = recognitionViewModel.awardsState
                if (hasResults) {
                    val peopleList = recognitionViewModel.peopleList
                    // Here peopleList is cleared on load-more and passed to q_2.A with 1 on
                    // refresh; both run when both flags are set.
                    if (isLoadMore) {
                        peopleList.clear()
                    }
                    if (isRefresh) {
                        q_2.A(peopleList, 1)
                    }

                    val results = (resource.data as ActivityFeedResponse?)?.results as ArrayList<ActivityItem>?
                    if (results != null) {
                        for (item in results) {
                            // peopleId falls back to an empty string when a0_2.S() returns null;
                            // each item's recipients are replaced by the list sortPeople returns.
                            val peopleId = a0_2.S() ?: ""
                            @Suppress("UNCHECKED_CAST")
                            item.recipients = recognitionViewModel.sortPeople(peopleId, item.recipients) as ArrayList<PeopleItem>
                        }
                        peopleList.addAll(results)
                        // A short page means there is nothing more to load
                        if (results.size < 10) {
                            recognitionViewModel.hasMore = false
                        } else {
                            peopleList.add(ActivityItem())
                        }
                        resultList.m(peopleList)
                    }
                }

                recognitionViewModel.toastState.m(null)

                // The empty state is shown only when awardsState holds nothing; otherwise it is
                // left alone.
                val currentItems = resultList.value as Collection<*>?
                if (currentItems == null || currentItems.isEmpty()) {
                    recognitionViewModel.showEmptyState.j(true)
                }
            }
        }
    }
}
