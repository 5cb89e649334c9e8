/*
 * Routes each value from a kotlinx flow to screen-specific update code. The constructor's kind
 * picks both the handler and the concrete owner type that target is cast to, so a kind paired with
 * the wrong target fails with ClassCastException on the first emission. Resource values go to
 * handleResource, ApiResult values to handleSearchAction and FeedState values to handlePageEvent.
 * Each branch mutates the owner's lists, paging fields and holders, and in many branches then
 * launches a follow-up block on the owner's viewModelScope. The refresh flag, fixed per collector,
 * decides whether existing list content is cleared or kept for appending.
 */
package app.recognition4

import androidx.fragment.app.q_2
import androidx.lifecycle.viewModelScope

import app.util.ListUtils
import app.util4.AppUtils as ValidationUtils
import app.ui.AppUtils
import app.util.CommonUtils
import com.google.gson.internal.e_2.Companion.I as getPeopleId
import sorting.PeopleSortComparator as MultiCaseLambda
import app.pelrinia.ErrorHandlingLambda
import app.pelrinia.NominationListViewModel
import app.pelrinia.ObserveFlowLambda
import app.pelrinia.RecognitionViewModel
import app.pelrinia.UpdateListLambda
import app.recognition2.RecognitionViewModel as FeedRecognitionViewModel
import questiondetail.QuestionDetailViewModel
import app.answers.AnswerListPredicates
import app.activityfeed.ActivityDetailErrorHandler
import app.activityfeed.ActivityDetailLoader
import app.activityfeed.ActivityListViewModel
import app.recognitionfeed.RecognitionFeedErrorHandler
import app.recognitionfeed.RecognitionFeedFetcher
import app.recognitionfeed.RecognitionFeedViewModel
import app.home2.HomeViewModel
import io.SurveyAlertPresenter
import events.AlertEvent
import events.RxBus
import hometiles.HomeSiteTile as SiteResultModel
import results.AppInstalledEvent
import results.ApiResult
import results.ErrorResult
import favouritecontent.FavouriteContentViewModel
import app.favouritecontent.FileSearchLoadMoreTask
import app.favouritecontent.FileSearchRefreshTask
import favourite.FavouriteFilesViewModel
import favourite.FetchFavouriteFilesCoroutine
import favourite.FetchFavouriteFilesErrorCoroutine
import app.filesearch.FileListFetchTask
import app.filesearch.FileListLoadMoreTask
import app.filesearch.FileListViewModel
import app.peoplesearch.PeopleSearchFetchTask
import app.peoplesearch.PeopleSearchLoadMoreTask
import app.peoplesearch.PeopleSearchViewModel
import app.peopledirectory.PeopleDirectoryFetchTask
import app.peopledirectory.PeopleDirectoryLoadMoreTask
import questionsearch.PeopleDirectoryViewModel
import questionsearch.PeopleListItem
import questionsearch.QuestionSearchPage as PeoplePage
import app.dralelor.DraleLorLoadMoreTask
import app.dralelor.DraleLorRefreshTask
import app.dralelor.DraleLorViewModel
import app.comments.CommentsLoadMoreTask
import app.comments.CommentsRefreshTask
import app.comments.CommentsViewModel
import states.Error as FeedErrorEvent
import states.FeedState
import states.SearchRefreshEvent

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityList
import com.oblalin.aurora.commons.model.recognition_hub.NominationDetailResponse
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.FileListItem
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResponse
import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchResult
import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchResultItem
import com.oblalin.aurora.sfcore.model.base.BaseResponse as SfCoreBaseResponse

import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Keeps no state beyond its three constructor values. Kinds 0 and 8–13 expect Resource values and
 * kinds 1–7 expect ApiResult values. Kind 14 and every kind outside 0–13 expect FeedState values,
 * and any of those other than 14 are treated as comments. Because refresh cannot change, appending
 * and refreshing need separate collectors.
 */
class ResourceCollector(
    private val kind: Int,
    private val target: Any?,
    private val refresh: Boolean
) : FlowCollector<Any?> {
    /**
     * Casts value to the type its kind expects before dispatching, so a flow emitting another type
     * throws ClassCastException inside collect. For example, kind 3 receiving a Resource fails at
     * the ApiResult cast. A null value also fails these non-null casts.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleResource(value as Resource<*>)
            1 -> handleSearchAction(value as ApiResult)
            2 -> handleSearchAction(value as ApiResult)
            3 -> handleSearchAction(value as ApiResult)
            4 -> handleSearchAction(value as ApiResult)
            5 -> handleSearchAction(value as ApiResult)
            6 -> handleSearchAction(value as ApiResult)
            7 -> handleSearchAction(value as ApiResult)
            8 -> handleResource(value as Resource<*>)
            9 -> handleResource(value as Resource<*>)
            10 -> handleResource(value as Resource<*>)
            11 -> handleResource(value as Resource<*>)
            12 -> handleResource(value as Resource<*>)
            13 -> handleResource(value as Resource<*>)
            14 -> handlePageEvent(value as FeedState<*>)
            else -> handlePageEvent(value as FeedState<*>)
        }
    }

    /**
     * Kind 14 updates an ActivityListViewModel, and any other kind reaching here (15 and above, or
     * negative) updates a CommentsViewModel. Only SearchRefreshEvent and FeedErrorEvent are acted
     * on, and other FeedState values pass through with no effect.
     */
    private suspend fun handlePageEvent(newState: FeedState<*>) {
        when (kind) {
            14 -> {
                val owner = target as ActivityListViewModel
                if (newState is SearchRefreshEvent) {
                    // a trailing null entry is the paging placeholder
                    if (owner.activities.size > 0 && owner.totalCount > 0 && CommonUtils.getItemFromStart(
                            owner.activities,
                            -1
                        ) == null
                    ) {
                        // Reached only when activities is non-empty, totalCount is positive and
                        // getItemFromStart with -1 returns null. For example, 12 activities ending
                        // in null with totalCount 40 run this call. An empty list stops at the
                        // size check before getItemFromStart is called.
                        q_2.y(owner.activities, -1)
                    }
                    // launch returns without waiting for ActivityDetailLoader, so isRefreshing is
                    // cleared below before the loader block has necessarily run. The loader
                    // receives the event and the collector's refresh flag.
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = ActivityDetailLoader(owner, newState, refresh)
                    )
                    owner.isRefreshing = false
                } else if (newState is FeedErrorEvent) {
                    // isRefreshing is not changed on the failure path.
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = ActivityDetailErrorHandler(
                            owner,
                            newState
                        )
                    )
                }
            }

            else -> {
                val owner = target as CommentsViewModel
                if (newState is SearchRefreshEvent) {
                    // Unlike the activity branch there is no size check, so getItemFromStart is
                    // called even when comments is empty. Only totalCount and the last-entry null
                    // test gate the call below.
                    if (owner.totalCount > 0 && CommonUtils.getItemFromStart(
                            owner.comments,
                            -1
                        ) == null
                    ) {
                        q_2.y(owner.comments, -1)
                    }
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = CommentsRefreshTask(owner, newState, refresh)
                    )
                    // Cleared right after the refresh task is launched, not when it finishes.
                    owner.isRefreshing = false
                } else if (newState is FeedErrorEvent) {
                    // On failure CommentsLoadMoreTask receives the error event and the refresh
                    // flag, and isRefreshing is left as it was.
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = CommentsLoadMoreTask(
                            owner,
                            newState,
                            refresh
                        )
                    )
                }
            }
        }
    }

    /**
     * Kinds 1–6 each map to their own owner type, and every other kind is treated as
     * DraleLorViewModel.
     */
    private suspend fun handleSearchAction(apiResult: ApiResult) {
        when (kind) {
            1 -> {
                // items can be null here, and a null list skips the trailing-entry check entirely.
                // FileSearchRefreshTask is still launched with the result.
                val owner = target as FavouriteContentViewModel
                if (apiResult is AppInstalledEvent) {
                    val items = owner.items
                    if (items != null && items
                        .isNotEmpty() && owner.totalCount > 0 && CommonUtils.getItemFromStart(
                            items,
                            -1
                        ) == null
                    ) {
                        // Runs when items is non-empty, totalCount is positive and
                        // getItemFromStart with -1 returns null, the same test the other
                        // count-based branches use.
                        q_2.y(items, -1)
                    }
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = FileSearchRefreshTask(owner, apiResult, refresh)
                    )
                    // Set false right after launching the refresh task, before that task has
                    // necessarily run. The error path leaves it unchanged.
                    owner.isLoading = false
                } else if (apiResult is ErrorResult) {
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = FileSearchLoadMoreTask(
                            owner,
                            apiResult,
                            refresh
                        )
                    )
                }
            }

            2 -> {
                val owner = target as FavouriteFilesViewModel
                if (apiResult is AppInstalledEvent) {
                    // Paging here is gated by nextPageToken compared numerically with zero rather
                    // than by a total count. With nextPageToken 3 and a five-item list whose
                    // getItemFromStart(-1) is null, the call below runs. With nextPageToken 0 it
                    // is skipped.
                    if (owner.nextPageToken > 0 && owner.items.size > 0 && CommonUtils.getItemFromStart(
                            owner.items,
                            -1
                        ) == null
                    ) {
                        q_2.y(owner.items, -1)
                    }
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = FetchFavouriteFilesCoroutine(
                            owner,
                            apiResult, refresh
                        )
                    )
                    // loading is cleared only on success. FetchFavouriteFilesErrorCoroutine gets
                    // the error and refresh flag without this reset.
                    owner.loading = false
                } else if (apiResult is ErrorResult) {
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = FetchFavouriteFilesErrorCoroutine(
                            owner,
                            apiResult, refresh
                        )
                    )
                }
            }

            3 -> {
                val owner = target as FileListViewModel
                if (apiResult is AppInstalledEvent) {
                    // The response is cast unchecked to an SfCoreBaseResponse of
                    // SearchFileResponse. A null response or result yields a null list, which
                    // skips the clear and append steps but not the token handling that follows.
                    val listOfItems =
                        (apiResult.response as SfCoreBaseResponse<SearchFileResponse>?)?.result?.listOfItems
                    if (listOfItems != null) {
                        // Clearing happens before the loader check, so on refresh that check sees
                        // an empty list and does nothing.
                        if (refresh) {
                            owner.files.clear()
                        }
                        // drop the loader row before appending the next page
                        if (owner.files.size > 0) {
                            // Reads the entry one from the end, cast to FileListItem?, and calls
                            // q_2.A with 1 only when that entry has isLoaderUi set. Ordinary
                            // result rows at the end are not passed to it.
                            val lastItem = CommonUtils.getItemFromEnd(
                                owner.files,
                                1
                            ) as FileListItem?
                            if (lastItem != null && lastItem.isLoaderUi) {
                                q_2.A(owner.files, 1)
                            }
                        }
                        // Each search result contributes its item field rather than the wrapper,
                        // so files holds plain FileListItem values.
                        for (sfCoreFileItem in listOfItems) {
                            owner.files.add(sfCoreFileItem.item)
                        }
                    }
                    // A non-null token is stored even when isValidString rejects it, but a loader
                    // row is appended only for a valid one, and a null token is stored as an empty
                    // string. Example: ten results with a valid token leave files with ten rows
                    // plus one loader row with id "-1".
                    val nextPageToken =
                        (apiResult.response as SfCoreBaseResponse<SearchFileResponse>?)?.result?.nextPageToken
                    if (nextPageToken != null) {
                        owner.nextPageToken = nextPageToken
                        if (ValidationUtils.isValidString(nextPageToken)) {
                            owner.files.add(FileListItem(id = "-1", isLoaderUi = true))
                        }
                    } else {
                        owner.nextPageToken = ""
                    }
                    // FileListFetchTask receives only the owner, so it works from the files list
                    // and nextPageToken just updated above.
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = FileListFetchTask(
                            owner
                        )
                    )
                } else if (apiResult is ErrorResult) {
                    // On failure two separate coroutines are launched: FileListLoadMoreTask with
                    // the error, then FileListFetchTask with the owner, the same task the success
                    // path launches.
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = FileListLoadMoreTask(
                            owner,
                            apiResult
                        )
                    )
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = FileListFetchTask(
                            owner
                        )
                    )
                }
            }

            4 -> {
                // Follows the file list flow, except that listOfItems are appended as they are and
                // the loader entry is a PeopleSearchResultItem with isLoaderUI set.
                val owner = target as PeopleSearchViewModel
                if (apiResult is AppInstalledEvent) {
                    val listOfItems =
                        (apiResult.response as SfCoreBaseResponse<PeopleSearchResult>?)?.result?.listOfItems
                    if (listOfItems != null) {
                        if (refresh) {
                            owner.people.clear()
                        }
                        // Only a trailing entry flagged isLoaderUI leads to q_2.A with 1. When
                        // refresh has just cleared the list, this block is skipped.
                        if (owner.people.size > 0) {
                            val lastItem = CommonUtils.getItemFromEnd(
                                owner.people,
                                1
                            ) as PeopleSearchResultItem?
                            if (lastItem != null && lastItem.isLoaderUI) {
                                q_2.A(owner.people, 1)
                            }
                        }
                        owner.people.addAll(listOfItems)
                    }
                    val nextPageToken =
                        (apiResult.response as SfCoreBaseResponse<PeopleSearchResult>?)?.result?.nextPageToken
                    if (nextPageToken != null) {
                        owner.nextPageToken = nextPageToken
                        // Example: a valid token after 20 people leaves 21 entries, the last being
                        // the loader item. An invalid non-null token is stored but adds no entry.
                        if (ValidationUtils.isValidString(nextPageToken)) {
                            owner.people.add(PeopleSearchResultItem(isLoaderUI = true))
                        }
                    } else {
                        owner.nextPageToken = ""
                    }
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = PeopleSearchFetchTask(
                            owner
                        )
                    )
                } else if (apiResult is ErrorResult) {
                    // Mirrors the file list failure path: a load-more task with the error, then a
                    // fetch task with only the owner.
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = PeopleSearchLoadMoreTask(
                            owner,
                            apiResult
                        )
                    )
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = PeopleSearchFetchTask(
                            owner
                        )
                    )
                }
            }

            5 -> {
                // Same structure as kind 4, with PeopleListItem entries and the PeoplePage
                // response type.
                val owner = target as PeopleDirectoryViewModel
                if (apiResult is AppInstalledEvent) {
                    val listOfItems =
                        (apiResult.response as SfCoreBaseResponse<PeoplePage>?)?.result?.listOfItems
                    if (listOfItems != null) {
                        if (refresh) {
                            owner.people.clear()
                        }
                        if (owner.people.size > 0) {
                            val lastItem = CommonUtils.getItemFromEnd(
                                owner.people,
                                1
                            ) as PeopleListItem?
                            if (lastItem != null && lastItem.isLoaderUI) {
                                q_2.A(owner.people, 1)
                            }
                        }
                        owner.people.addAll(listOfItems)
                    }
                    val nextPageToken =
                        (apiResult.response as SfCoreBaseResponse<PeoplePage>?)?.result?.nextPageToken
                    if (nextPageToken != null) {
                        owner.nextPageToken = nextPageToken
                        if (ValidationUtils.isValidString(nextPageToken)) {
                            // The loader entry is added after the page's items, so it is the last
                            // entry that the next successful page finds at the check above.
                            owner.people.add(PeopleListItem(isLoaderUI = true))
                        }
                    } else {
                        owner.nextPageToken = ""
                    }
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = PeopleDirectoryFetchTask(
                            owner
                        )
                    )
                } else if (apiResult is ErrorResult) {
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = PeopleDirectoryLoadMoreTask(
                            owner,
                            apiResult
                        )
                    )
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = PeopleDirectoryFetchTask(
                            owner
                        )
                    )
                }
            }

            6 -> {
                // Uses the same count-based trailing-null test as kind 14 before handing the
                // result and refresh flag to RecognitionFeedFetcher.
                val owner = target as RecognitionFeedViewModel
                if (apiResult is AppInstalledEvent) {
                    if (owner.feedItems.size > 0 && owner.totalCount > 0 && CommonUtils.getItemFromStart(
                            owner.feedItems,
                            -1
                        ) == null
                    ) {
                        q_2.y(owner.feedItems, -1)
                    }
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = RecognitionFeedFetcher(
                            owner,
                            apiResult, refresh
                        )
                    )
                    // isLoading is cleared only on success. On failure RecognitionFeedErrorHandler
                    // gets the result and refresh flag instead.
                    owner.isLoading = false
                } else if (apiResult is ErrorResult) {
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = RecognitionFeedErrorHandler(
                            owner,
                            apiResult, refresh
                        )
                    )
                }
            }

            else -> {
                // Reached only by kind 7, since emit sends kinds 1–7 here and 1–6 have their own
                // branches. Like the comments branch, it has no size check before
                // getItemFromStart.
                val owner = target as DraleLorViewModel
                if (apiResult is AppInstalledEvent) {
                    if (owner.totalCount > 0 && CommonUtils.getItemFromStart(
                            owner.hubItems,
                            -1
                        ) == null
                    ) {
                        q_2.y(owner.hubItems, -1)
                    }
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = DraleLorRefreshTask(
                            owner,
                            apiResult, refresh
                        )
                    )
                    // isLoading is cleared only on success, right after DraleLorRefreshTask is
                    // launched.
                    owner.isLoading = false
                } else if (apiResult is ErrorResult) {
                    owner.viewModelScope.launch(
                        Dispatchers.Main,
                        block = DraleLorLoadMoreTask(
                            owner,
                            apiResult, refresh
                        )
                    )
                }
            }
        }
    }

    /**
     * Kinds 0 and 8–13 arrive here, so the final else branch handles only kind 13. askedByName is
     * used only by kind 8 and stays empty unless question, askedBy and name are all non-null.
     */
    private suspend fun handleResource(resource: Resource<*>): Unit {
        var askedByName = ""
        when (kind) {
            0 -> {
                val viewModel = target as AwardsViewModel
                // Called with true on every kind 0 emission, whatever the Resource state, before
                // that state is examined.
                viewModel.loadingVisible.j(true)
                val refreshing = viewModel.refreshing
                // A Loading value only passes true to refreshing.m, and lists and page index are
                // untouched.
                if (resource is Resource.Loading) {
                    refreshing.m(true)
                } else {
                    val itemsUpdate = viewModel.itemsUpdate
                    val items = viewModel.pageIndexState
                    if (resource is Resource.Error) {
                        // On error the page index holder gets 0 and itemsUpdate gets null.
                        // handleError runs only when the error carries a throwable, with 0 and
                        // false as its other arguments.
                        items.j(0)
                        refreshing.m(false)
                        itemsUpdate.m(null)
                        val throwable = (resource as Resource.Error).throwable
                        throwable?.let {
                            viewModel.handleError(
                                it,
                                0,
                                false
                            )
                        }
                    } else if (resource is Resource.Success) {
                        refreshing.m(false)
                        val data = resource.data as ActivityList?
                        if (ListUtils.isNonEmpty(data?.getResults())) {
                            // Results are merged into pendingItems only when the result list is
                            // non-empty. An empty or null page skips straight to the itemsUpdate
                            // call.
                            val updatedActivities = viewModel.pendingItems
                            if (refresh) {
                                // On refresh q_2.A is called with pendingItems and 1 before the
                                // new page is added.
                                q_2.A(updatedActivities, 1)
                            }
                            val results = (resource.data as ActivityList?)?.getResults() as ArrayList<ActivityItem>?
                            if (results != null) {
                                for (result in results) {
                                    // userId falls back to an empty string when a0_2.S returns
                                    // null, so the comparison below is always against a non-null
                                    // value.
                                    val userId = a0_2.S() ?: ""

                                    // the current user goes first, followed by the remaining recipients
                                    result.recipients = result.recipients?.let { recipients ->
                                        recipients.sortedWith(MultiCaseLambda(10)).let {
                                            // Recipients are first ordered by MultiCaseLambda(10)
                                            // and then split. An entry whose peopleId equals
                                            // userId becomes self, and a later match overwrites an
                                            // earlier one. Example: sorted [A, U, B] with U
                                            // matching gives self U and others [A, B].
                                            var self: PeopleItem? = null
                                            var requester: PeopleItem? = null
                                            val others = ArrayList<PeopleItem?>()
                                            for (i in it.indices) {
                                                if (it[i]?.peopleId == userId) {
                                                    self = it[i]
                                                } else if (it[i]?.peopleId == a0_2.S()) {
                                                    requester = it[i]
                                                } else others.add(it[i])
                                            }
                                            // When requester was found it takes index 0 and self
                                            // takes index 1; otherwise self takes index 0.
                                            // Continuing the example, [A, B] becomes [U, A, B].
                                            // Null entries are then dropped, and a null recipients
                                            // list becomes an empty ArrayList.
                                            if (requester != null) {
                                                others.add(0, requester)
                                                if (self != null) {
                                                    others.add(1, self)
                                                }
                                            } else {
                                                if (self != null) {
                                                    others.add(0, self)
                                                }
                                            }

                                            ArrayList(others.filterNotNull())
                                        }
                                    } ?: ArrayList()
                                }
                                // The page is sorted with ActivityItemComparator keyed by
                                // ActivityItemSortKey.INSTANCE before appending, so the order
                                // applies within this page only. Earlier pages already in
                                // pendingItems are not re-sorted.
                                results.sortWith(ActivityItemComparator(ActivityItemSortKey.INSTANCE))
                                updatedActivities.addAll(results)
                                // A blank ActivityItem is appended when the page holds at least 10
                                // items and its size differs from awardItems; otherwise
                                // isFirstLoad is cleared. Example: 10 results with 30 award items
                                // appends the blank item, while 7 results clears isFirstLoad.
                                if (results.size >= 10 && results.size != viewModel.awardItems.size) {
                                    updatedActivities.add(ActivityItem())
                                } else {
                                    viewModel.isFirstLoad = false
                                }
                                viewModel.profileState.m(updatedActivities)
                            }
                        }
                        // Called with null on every success, including pages with no results.
                        itemsUpdate.m(null)
                        // When profileState.d gives null or an empty collection, the page index
                        // holder gets 0, the same value used on error.
                        val activities = viewModel.profileState.d() as Collection<*>?
                        if (activities == null || activities.isEmpty()) {
                            items.j(0)
                        }
                    }
                }
                return
            }

            8 -> {
                val viewModel = target as QuestionDetailViewModel
                // Called with false for every Resource state of kind 8, including Loading.
                viewModel.submitting.j(false)
                if (resource is Resource.Success) {
                    // The success payload is cast unchecked to a BaseResponse of Answer.
                    // questionDetail is overwritten below even when the question is null.
                    val data = (resource as Resource.Success<BaseResponse<Answer>?>).data
                    val answer = data?.result
                    val question = (resource as Resource.Success<BaseResponse<Answer>?>).data?.result?.question
                    viewModel.questionDetail = question
                    if (question != null) {
                        val authorBy = question.askedBy
                        if (authorBy != null) {
                            val name = authorBy.name
                            if (name != null) {
                                askedByName = name
                            }
                        }
                    }
                    // askedByName goes to lastActionState.j whether or not a name was found.
                    viewModel.lastActionState.j(askedByName)
                    val answers = viewModel.pendingAnswers
                    // The answer list is cleared on refresh only when a new answer arrived, so a
                    // refresh with no answer keeps earlier entries.
                    if (answer != null) {
                        if (refresh) {
                            answers.clear()
                        }
                        answers.add(answer)
                    }
                    // pageNumber is reset, and appendAnswers runs with pendingAnswers even when no
                    // answer was added.
                    viewModel.pageNumber = null
                    viewModel.appendAnswers(answers, false, false)
                } else if (resource is Resource.Error) {
                    // Only a throwable whose message is exactly "404" reaches reportState. A
                    // message such as "HTTP 404", or a null message, takes the else path.
                    if ((resource as Resource.Error).throwable != null &&
                        (resource as Resource.Error).throwable!!.message?.equals("404") == true
                    ) {
                        viewModel.reportState.j(true)
                    } else {
                        // Entries matching REMOVED_ON_ERROR are removed in place from the list
                        // read via listState.d, and deleteState.j(2) follows only when more than
                        // two remain. Example: four entries with one removed leaves three, so it
                        // runs. A null list counts as zero.
                        val answers = viewModel.listState.d() as ArrayList<Any?>?
                        if (answers != null) {
                            answers.removeAll(AnswerListPredicates.REMOVED_ON_ERROR)
                        }
                        if (answers?.size ?: 0 > 2) viewModel.deleteState.j(2)
                    }
                }
                return
            }

            9 -> {
                if (resource is Resource.Loading) {
                    val viewModel = target as FeedRecognitionViewModel
                    // The loading flag changes only when allAwards has no items or on refresh, so
                    // appending pages do not toggle it.
                    if (ListUtils.sizeOf(viewModel.allAwards.d() as List<*>?) == 0 || refresh) {
                        viewModel.loadingState.m(true)
                    }
                } else if (resource is Resource.Error) {
                    val viewModel = target as FeedRecognitionViewModel
                    if (ListUtils.sizeOf(viewModel.allAwards.d() as List<*>?) == 0 || refresh) {
                        viewModel.loadingState.m(false)
                    }
                    // closeEvent.m(null) runs on every error. handleError also runs when a
                    // throwable is present, receiving the current award count as its second
                    // argument.
                    viewModel.closeEvent.m(null)
                    val throwable = (resource as Resource.Error).throwable
                    throwable?.let {
                        viewModel.handleError(
                            it,
                            ListUtils.sizeOf(viewModel.allAwards.d() as List<*>?),
                            false
                        )
                    }
                } else if (resource is Resource.Success) {
                    val viewModel = target as FeedRecognitionViewModel
                    // This size test reads allAwards before the new results are set below, so it
                    // reflects the previous list.
                    if (ListUtils.sizeOf(viewModel.allAwards.d() as List<*>?) == 0 || refresh) {
                        viewModel.loadingState.m(false)
                    }
                    val model = viewModel.allAwards
                    // allAwards and filteredAwards receive the same results value, so whatever
                    // filteredAwards held before is replaced by the full page.
                    model.m((resource.data as AwardList?)?.getResults())
                    val filteredAwards = viewModel.filteredAwards
                    filteredAwards.m((resource.data as AwardList?)?.getResults())
                    val selectAward = viewModel.selectedAward
                    // When an award was selected, each entry read back from allAwards.d with the
                    // same id is passed to selectedAward.m in list order. With no match, no new
                    // value is passed.
                    val detail = selectAward.d() as AwardDetail?
                    if (detail != null) {
                        val awards = model.d() as List<AwardDetail>?
                        if (awards != null) {
                            for (award in awards) {
                                if (detail.id == award.id) {
                                    selectAward.m(award)
                                }
                            }
                        }
                    }
                }
                return
            }

            10 -> {
                val viewModel = target as RecognitionViewModel
                viewModel.peopleLoadingStarted.j(true)
                // peopleLoadingStarted.j(true) and a new ObserveFlowLambda coroutine run on every
                // kind 10 emission, so a Loading then Success sequence launches two of them. No
                // dispatcher is given, so viewModelScope's default applies.
                viewModel.viewModelScope.launch(block = ObserveFlowLambda(viewModel))
                if (resource is Resource.Loading) {
                    viewModel.peopleLoading.m(true)
                } else if (resource is Resource.Error) {
                    viewModel.peopleLoading.m(false)
                    // Error and Success both end with updatePeopleState using getPeopleId() and
                    // refresh, then navigationEvents.m(null). Only Success may change allPeople.
                    val peopleId = getPeopleId()
                    viewModel.updatePeopleState(peopleId, refresh)
                    viewModel.navigationEvents.m(null)
                } else if (resource is Resource.Success) {
                    viewModel.peopleLoading.m(false)
                    val data = resource.data as AwardList?
                    if (ListUtils.hasItems(data?.getResults())) {
                        val allPeople = viewModel.allPeople
                        allPeople.m((resource.data as AwardList?)?.getResults())
                    }
                    val p = getPeopleId()
                    viewModel.updatePeopleState(p, refresh)
                    viewModel.navigationEvents.m(null)
                }
                return
            }

            11 -> {
                if (resource is Resource.Loading) {
                    val viewModel = target as NominationListViewModel
                    viewModel.nominationsLoading.j(true)
                } else if (resource is Resource.Error) {
                    val viewModel = target as NominationListViewModel
                    // Launched on Dispatchers.Main.immediate, so when emit already runs on the
                    // main thread the block starts without a dispatch, unlike the Dispatchers.Main
                    // launches elsewhere. nominationsLoading is not changed on this path.
                    viewModel.viewModelScope.launch(
                        Dispatchers.Main.immediate,
                        block = ErrorHandlingLambda(
                            viewModel,
                            resource
                        )
                    )
                } else if (resource is Resource.Success) {
                    val viewModel = target as NominationListViewModel
                    viewModel.nominationsLoading.j(false)
                    viewModel.hasLoaded.j(true)
                    val data = resource.data as NominationDetailResponse?
                    val nominees = data?.nominees
                    val updatedPeople = viewModel.items
                    if (nominees != null) {
                        if (refresh) {
                            updatedPeople.clear()
                        }
                        // The trailing entry is cast to a non-null PeopleItem, and q_2.y is called
                        // with -1 only when its isLoaderUi is set. After a refresh clear the list
                        // is empty and the test is skipped.
                        if (updatedPeople.size > 0 && (CommonUtils.getItemFromStart(
                                updatedPeople,
                                -1
                            ) as PeopleItem).isLoaderUi
                        ) {
                            q_2.y(updatedPeople, -1)
                        }
                        updatedPeople.addAll(nominees)
                    }
                    val data2 = resource.data as NominationDetailResponse?
                    viewModel.isLoading = data2?.isAnonymized == true
                    val data3 = resource.data as NominationDetailResponse?
                    val total = data3?.total
                    // total is compared with the list size after the new nominees are added and
                    // before any loader entry. Example: total 45, 20 entries, pageSize 20 moves
                    // pageIndex from 0 to 20, sets hasMore and adds a loader PeopleItem for 21
                    // entries. hasMore is only ever set to true in this handler.
                    if (total != null && total > updatedPeople.size) {
                        viewModel.pageIndex += viewModel.pageSize
                        viewModel.hasMore = true
                        updatedPeople.add(PeopleItem(isLoaderUi = true))
                    }
                    // UpdateListLambda is launched after the list and paging fields are settled
                    // for this page.
                    viewModel.viewModelScope.launch(
                        Dispatchers.Main,
                        block = UpdateListLambda(
                            viewModel
                        )
                    )
                }
                return
            }

            12 -> {
                // Only Success acts; Loading and Error leave the presenter untouched.
                if (resource is Resource.Success) {
                    val single = target as SurveyAlertPresenter
                    val deferredAlerts = single.deferredAlerts
                    // deferredAlerts is cleared on every success, then refresh picks between
                    // dismiss and posting an AlertEvent marked shown through RxBus.getInstance.
                    deferredAlerts.clear()
                    if (!refresh) {
                        single.dismiss()
                    } else {
                        val event = AlertEvent()
                        event.shown = true
                        RxBus.getInstance().post(event)
                    }
                } else if (resource is Resource.Error) {
                    return
                }
                return
            }

            else -> {
                // Reached only by kind 13. Loading is ignored, and Error only calls finishLoading.
                val viewModel = target as HomeViewModel
                if (resource is Resource.Error) {
                    viewModel.finishLoading()
                } else if (resource is Resource.Success) {
                    // On refresh dataAvailable is reset so the loop below recomputes it from the
                    // new models, and showContent.j(true) is called.
                    if (refresh) {
                        viewModel.dataAvailable = false
                        viewModel.showContent.j(true)
                    }
                    // Non-null cast, so a null payload throws here and finishLoading below is not
                    // reached.
                    val data = resource.data as Iterable<HomeBaseModel>
                    for (model in data) {
                        // dataAvailable works as a sticky OR: once any model reports data it stays
                        // true for the rest of the loop. Example: models reporting false, true,
                        // false leave it true.
                        if (!viewModel.dataAvailable) {
                            viewModel.dataAvailable = model.isDataAvailable()
                        }
                        // Each model is stored under its getTypeOfData value, so a later model of
                        // the same type replaces an earlier one.
                        viewModel.modelList[model.getTypeOfData()] = model
                        val modelPair = Pair(
                            model.getTypeOfData(),
                            model
                        )
                        val modelPairs = viewModel.modelPairs
                        modelPairs.j(modelPair)
                        val latest = viewModel.latest
                        if (latest != null) {
                            // first throws NoSuchElementException when no stored entry is a
                            // SiteResultModel, and the is check below then only narrows the type.
                            // Because this sits inside the loop, Pair(1, siteModel) is passed once
                            // per model. Example: three models with latest set give six
                            // modelPairs.j calls.
                            val siteModel = viewModel.modelList.first { it is SiteResultModel }
                            if (siteModel is SiteResultModel) {
                                siteModel.setSiteResultData(latest)
                                modelPairs.j(Pair(1, siteModel))
                            }
                        }
                    }
                    // finishLoading runs once, after every model has been stored and paired.
                    viewModel.finishLoading()
                }
                return
            }
        }
    }
}
