/*
 * Routes each value emitted by a flow into one view model, choosing the handling branch by the
 * integer type given at construction. emit casts the value to Resource, ApiResult or ZeusResult
 * according to type. handleResource, handleResult or handleEvent then casts target and extra to
 * the classes that branch expects and changes that view model's lists, page tokens and flags. Most
 * list branches follow one pattern: mark the data loaded, clear the list on refresh, check the
 * entry left by the previous page for a loader row, append the new items, then add a fresh loader
 * row when the next-page token allows another page. refresh separates a first or reloaded page
 * from an appended one, and extra carries what the branch needs, such as a Bundle, Context or
 * query string.
 */
package app.recognition4

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.q_2
import androidx.lifecycle.ViewModel
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import apps.AppInstalledHandler
import apps.AppsErrorTask
import apps.AppsFailureLogTask
import apps.AppsSuccessTask
import appsearch.AppsErrorLambda
import appsearch.InstalledAppsViewModel
import appsearch.LoadAppsLambda
import browse.ApiHandler
import browse.ApiResponder
import browse.ContentErrorTask
import browse.ContentListTask
import browse.PageCategoryErrorTask
import browse.PageCategoryListTask
import browse.SiteErrorTask
import browse.SiteListTask
import browse.SiteViewModel
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListResponse
import com.oblalin.aurora.commons.model.recognition.PeopleAwardList
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.model.ConfluenceItem
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.model.ListOfConfluenceItem
import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopResponse
import com.oblalin.aurora.sfcore.navigation_drawer.apps.model.Apps
import com.oblalin.aurora.zeus.home.model.site.SiteItem
import concurrency.AppScopes
import confluence.files.FileListingViewModel as ConfluenceFilesViewModel
import confluence.files.ReportConfluenceErrorLambda
import confluencemodel.ConfluenceResult
import coremodel.ContentPageResult
import app.homemodel.ContentSection
import app.pelrinia.ApplyMessageTask
import app.pelrinia.EnableLoadingTask
import app.pelrinia.RecognitionViewModel
import app.pelrinia.ResetLoadingStateTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import linkmodel.LinkSearchResult
import linkmodel.LinkSearchResultItem
import links.LinksErrorLambda
import links.LinksSaveLambda
import links.LinksViewModel
import listing.PageCategoryViewModel
import listing.PageListErrorLambda
import listing.PageListLambda
import listing.PageListingErrorLambda
import listing.PageListingLambda
import listing.PageListingViewModel
import listing.SiteListErrorLambda
import listing.SiteListLambda
import listing.SiteListViewModel
import okio.v
import outcome.ZeusError
import outcome.ZeusResult
import outcome.ZeusSuccess
import pagedata.ContentResult
import pagedata.ContentTileModel
import app.awards.ui.QuestionListErrorHandler
import app.awards.ui.QuestionListViewModel
import search.GlobalSearchErrorLambda
import search.GlobalSearchResultLambda
import app.globalsearch2.GlobalSearchViewModel
import app.search.SearchResultsState
import app.util4.AppUtils
import app.util.CommonUtils
import videomodel.VideoSearchResult
import videos.VideoSearchViewModel
import videosearch.GroupErrorLambda
import videosearch.GroupHolder
import zeusvideomodel.ZeusVideoSearchResult
import helpers.AppUtilsHelper as AppUtilsScope

/**
 * Holds the view model to change, an extra argument whose class depends on type, whether the
 * response replaces the current list, and the branch selector. All four are read-only, so one
 * collector always feeds the same view model through the same branch.
 */
class ResponseCollector(
    val target: ViewModel,
    val extra: Any?,
    val refresh: Boolean,
    val type: Int
) : FlowCollector<Any?> {

    /**
     * Takes refresh before extra and forwards both to the primary constructor in its order, so
     * either argument order builds the same collector.
     */
    constructor(target: ViewModel, refresh: Boolean, extra: Any?, type: Int) : this(target, extra, refresh, type)

    /**
     * Picks the handler from type alone, never from the value's class. Types 0, 7, 8, 13, 14 and
     * 15 expect a Resource, and 1 to 6 and 9 to 12 expect an ApiResult. Any other type, negative
     * ones included, expects a ZeusResult. A null value, or one of the wrong class for its type,
     * makes the cast throw before any state is touched.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0, 7, 8, 13, 14, 15 -> handleResource(value as Resource<*>)
            1, 2, 3, 4, 5, 6, 9, 10, 11, 12 -> handleResult(value as ApiResult)
            else -> handleEvent(value as ZeusResult)
        }
    }

    /**
     * Handles types 0, 7, 8, 13 and 14 by name and sends every other type to the site branch; of
     * those others, emit only passes 15. Each branch casts target to its own view model class, so
     * type and target must be paired correctly at construction.
     */
    suspend fun handleResource(resource: Resource<*>) {
        when (type) {
            0 -> { // Awards
                // This is the only Resource branch that acts on Resource.Loading by itself. Any
                // Resource subclass other than Loading, Error and Success falls into the empty
                // else and changes nothing.
                val viewModel = target as AwardsViewModel
                when (resource) {
                    is Resource.Loading -> viewModel.isLoading.m(true)
                    is Resource.Error -> {
                        // An error leaves a finished, empty state: true goes to isDataLoaded,
                        // false to isLoading, null to feedData and 0 to totalCount. handleError is
                        // called only when the Resource carries a throwable, so an error without
                        // one resets the state but reports nothing.
                        viewModel.isDataLoaded.j(true)
                        viewModel.isLoading.m(false)
                        viewModel.feedData.m(null)
                        viewModel.totalCount.j(0)
                        val throwable = resource.throwable
                        if (throwable != null) {
                            viewModel.handleError(throwable, 0, false)
                        }
                    }

                    is Resource.Success -> {
                        viewModel.isLoading.m(false)
                        // Null data or a null results list skips the whole success path. isLoading
                        // has already received false, but postIds, awardList and isDataLoaded are
                        // left as they were.
                        val results = (resource.data as PeopleAwardList?)?.results
                        if (results != null) {
                            // extra must be a Bundle for this type. The cast only runs once
                            // results are present.
                            val bundle = extra as Bundle
                            val postIds = ArrayList<String>()
                            // With profileAwardClick set, only the first result whose id equals
                            // awardId adds its postIds. For example, with awardId a2 and results
                            // a1 [p1], a2 [p2, p3], postIds becomes [p2, p3]. When no id matches,
                            // postIds stays empty. A missing awardId key yields null, which
                            // matches only an item whose id is also null.
                            if (bundle.getBoolean("profileAwardClick")) {
                                val awardId: String? = bundle.getString("awardId")
                                // Only the posts of the award that was clicked on the profile
                                for (item in results) {
                                    if (item.id == awardId) {
                                        if (item.postIds != null) {
                                            postIds.addAll(item.postIds as ArrayList<String>)
                                        }
                                        // break ends the search at the first matching id, so a
                                        // later item with the same id adds nothing.
                                        break
                                    }
                                }
                            } else {
                                // Without the profile flag, the postIds of every non-null result
                                // are joined in result order: a1 [p1] and a2 [p2, p3] give [p1,
                                // p2, p3]. Results without postIds add nothing.
                                for (item in results) {
                                    if (item != null && item.postIds != null) {
                                        postIds.addAll(item.postIds as ArrayList<String>)
                                    }
                                }
                            }
                            // postIds is replaced, not extended, on every successful response with
                            // results, before either path below starts.
                            viewModel.postIds = postIds
                            val isDataLoaded = viewModel.isDataLoaded
                            val isLoader = viewModel.isLoading
                            // On refresh, results go to awardList, false goes to isLoading and
                            // loadPosts(false) is called directly. Otherwise isLoading gets true,
                            // and ActivityRefreshCoroutine, built with the view model and false,
                            // is passed to v.K with the view model's scope. awardList is only
                            // given results on the refresh path.
                            if (refresh) {
                                viewModel.awardList.j(results)
                                isLoader.m(false)
                                viewModel.loadPosts(false)
                                isDataLoaded.j(true)
                            } else {
                                isLoader.m(true)
                                v.K(
                                    AppUtilsScope.getViewModelScope(viewModel),
                                    null,
                                    null,
                                    ActivityRefreshCoroutine(
                                        viewModel,
                                        false,
                                        null
                                    ),
                                    3
                                )
                            }
                            // Reached after either path whenever results were non-null.
                            isDataLoaded.j(true)
                        }
                    }

                    else -> {}
                }
            }

            7 -> { // Question list
                // Unlike the awards branch, isDataLoaded gets true and isLoading gets false for
                // every Resource, Loading included, before its class is checked. A Loading value
                // changes nothing else.
                val viewModel = target as QuestionListViewModel
                viewModel.isDataLoaded.j(true)
                viewModel.isLoading.j(false)
                val items = viewModel.questions
                if (resource is Resource.Success) {
                    val data = resource.data as BaseResponse<*>?
                    val questionItems = (data?.result as QuestionListResponse?)?.questionItems
                    // New items are merged only when the response has a question list. On refresh
                    // the old list is cleared and isRefreshed gets true first. removeLoaderItem
                    // then receives the list before the new page is appended, while it still holds
                    // whatever this branch appended for the previous page, loader row included.
                    if (questionItems != null) {
                        if (refresh) {
                            items.clear()
                            viewModel.isRefreshed.j(true)
                        }
                        QuestionListViewModel.removeLoaderItem(
                            viewModel, items
                        )
                        items.addAll(questionItems)
                    }
                    // The list always starts with a header item
                    if (!items.isEmpty()) {
                        // A header is inserted at index 0 when the list is empty or its first
                        // entry is not already a header, so repeated pages never put a second
                        // header at the top. This also runs when the response had no question
                        // list, which leaves a list holding only the header.
                        if (!items[0].isHeader) {
                            items.add(
                                0, QuestionItem(
                                    isHeader = true
                                )
                            )
                        }
                    } else {
                        items.add(
                            0, QuestionItem(
                                isHeader = true
                            )
                        )
                    }
                    // The token arrives as a string and is parsed with toInt, so a non-numeric
                    // token throws NumberFormatException. A token of 20 is stored and adds a
                    // loader row at the end. 0 or a negative value is stored but adds none. A
                    // missing token resets the stored value to null.
                    val nextPageToken = (data?.result as QuestionListResponse?)?.nextPageToken
                    if (nextPageToken != null) {
                        viewModel.nextPageToken = nextPageToken.toInt()
                        if ((viewModel.nextPageToken ?: 0) > 0) {
                            items.add(
                                QuestionItem(
                                    isLoaderUi = true
                                )
                            )
                        }
                    } else {
                        viewModel.nextPageToken = null
                    }
                    // loadQuestions gets the list, the response's record count (0 when absent) and
                    // true. The error path below passes the current list size and false instead.
                    viewModel.loadQuestions(
                        items, (data?.result as QuestionListResponse?)?.noOfRecord ?: 0, true, false
                    )
                } else if (resource is Resource.Error) {
                    // QuestionListErrorHandler is built with the failed resource and passed to v.K
                    // with Dispatchers.Main. loadQuestions is then called with the list exactly as
                    // it was, with no header or loader changes.
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        QuestionListErrorHandler(
                            viewModel, resource, null
                        ),
                        2
                    )
                    viewModel.loadQuestions(items, items.size, false, false)
                }
            }

            8 -> { // Recognition
                // Each outcome constructs its task inside withContext(Dispatchers.Main), so this
                // coroutine suspends until that block returns. Loading, Error and Success each get
                // their own task class.
                val viewModel = target as RecognitionViewModel
                when (resource) {
                    is Resource.Loading -> withContext(Dispatchers.Main) {
                        EnableLoadingTask(viewModel)
                    }

                    is Resource.Error -> withContext(Dispatchers.Main) {
                        ResetLoadingStateTask(viewModel)
                    }

                    is Resource.Success -> withContext(Dispatchers.Main) {
                        // extra must be a String for this type. It is passed along with refresh.
                        ApplyMessageTask(
                            viewModel, extra as String, refresh
                        )
                    }

                    else -> {}
                }
            }

            13 -> { // Page categories
                // Reuses the list currently in listData, or starts a new empty ArrayList when
                // there is none, and appends this page to that list object.
                val viewModel = target as ApiResponder
                viewModel.isDataLoaded.j(true)
                var list = viewModel.listData.d() as ArrayList<Any?>?
                if (list == null) {
                    list = ArrayList()
                }
                viewModel.isLoading.j(false)
                // Loading and any other Resource subclass stop after isDataLoaded and isLoading
                // have received their values.
                if (resource is Resource.Success) {
                    val items = (resource.data as ContentTileModel?)?.items
                    if (items != null) {
                        if (refresh) {
                            list.clear()
                        }
                        // Before appending, the entry that CommonUtils.getItemFromEnd picks with
                        // offset 1 is checked. Only when it is a PageCategoryItem marked
                        // isLoaderUI is the list passed to q_2.A with 1. On a refresh the list was
                        // just cleared, so the check is skipped.
                        if (list.size > 0) {
                            val pageCategoryItem =
                                CommonUtils.getItemFromEnd(list, 1) as PageCategoryItem?
                            if (pageCategoryItem != null && pageCategoryItem.isLoaderUI) {
                                q_2.A(list, 1)
                            }
                        }
                        // The cast to ArrayList requires items to be an ArrayList at runtime; any
                        // other List implementation makes it throw.
                        list.addAll(items as ArrayList<Any?>)
                    }
                    // The token is stored whenever it is present, but a loader row is appended
                    // only when v.J accepts it. A missing token stores null.
                    val nextPageToken = (resource.data as ContentTileModel?)?.nextPageToken
                    if (nextPageToken != null) {
                        viewModel.nextPageToken = nextPageToken
                        if (v.J(nextPageToken)) {
                            list.add(
                                PageCategoryItem(
                                    isLoaderUI = true
                                )
                            )
                        }
                    } else {
                        viewModel.nextPageToken = null
                    }
                    // Both outcomes end by passing the list to PageCategoryListTask via v.p0 with
                    // Dispatchers.Main: true after success, false after an error. The list is
                    // therefore handed on even when the request failed.
                    v.p0(
                        Dispatchers.Main,
                        PageCategoryListTask(viewModel, list, null, true)
                    )
                } else if (resource is Resource.Error) {
                    // PageCategoryErrorTask receives the failed resource and the current list,
                    // unchanged, before the list is passed on.
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        PageCategoryErrorTask(viewModel, resource, list, null),
                        2
                    )
                    v.p0(
                        Dispatchers.Main,
                        PageCategoryListTask(viewModel, list, null, false)
                    )
                }
            }

            14 -> { // Content entities
                // Differs from types 13 and 15 in two ways: data is cast to the non-null
                // ContentResult, and a nextPage of "0" is treated like a missing one.
                val viewModel = target as ApiHandler
                viewModel.isDataLoaded.j(true)
                var list = viewModel.listData.d() as ArrayList<Any?>?
                if (list == null) {
                    // With no list in listData, the first page starts from an empty ArrayList.
                    list = ArrayList()
                }
                viewModel.isLoading.j(false)
                if (resource is Resource.Success) {
                    val contentResult = resource.data as ContentResult
                    val items = contentResult.items
                    if (items != null) {
                        if (refresh) {
                            list.clear()
                        }
                        // The previous page's entry is found with CommonUtils.getItemFromStart and
                        // -1, and isLoaderUI is compared with true, so a null flag does not count
                        // as a loader. A matching entry leads to q_2.y with -1.
                        if (list.size > 0 &&
                            (CommonUtils.getItemFromStart(list, -1) as ContentEntity).isLoaderUI == true
                        ) {
                            q_2.y(list, -1)
                        }
                        list.addAll(items as ArrayList<Any?>)
                    }
                    val nextPage = (resource.data as ContentResult).nextPage
                    if (nextPage != null) {
                        // For example, nextPage "3" is stored and adds a ContentEntity loader row
                        // if v.J accepts it. "0" or null stores null and adds none.
                        if (nextPage != "0") {
                            viewModel.nextPage = nextPage
                            if (v.J(nextPage)) {
                                list.add(
                                    ContentEntity(
                                        isLoaderUI = true
                                    )
                                )
                            }
                        } else {
                            viewModel.nextPage = null
                        }
                    } else {
                        viewModel.nextPage = null
                    }
                    v.p0(
                        Dispatchers.Main,
                        ContentListTask(list, true, viewModel, null)
                    )
                } else if (resource is Resource.Error) {
                    // On error, ContentErrorTask gets the failed resource and the current list.
                    // ContentListTask then receives that list with false.
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        ContentErrorTask(viewModel, resource, list, null),
                        2
                    )
                    v.p0(
                        Dispatchers.Main,
                        ContentListTask(list, false, viewModel, null)
                    )
                }
            }

            else -> { // Sites
                // Reached for type 15. It follows the content-entity pattern with SiteItem rows,
                // but keeps any non-null token, "0" included.
                val viewModel = target as SiteViewModel
                viewModel.isDataLoaded.j(true)
                var list = viewModel.listData.d() as ArrayList<Any?>?
                if (list == null) {
                    list = ArrayList()
                }
                viewModel.isLoading.j(false)
                if (resource is Resource.Success) {
                    val items = (resource.data as ContentTileModel?)?.items
                    if (items != null) {
                        if (refresh) {
                            list.clear()
                        }
                        // The entry is cast to this branch's SiteItem class and isLoaderUI is read
                        // as a plain Boolean. An entry of another class at that position makes the
                        // cast throw.
                        if (list.size > 0 &&
                            (CommonUtils.getItemFromStart(list, -1) as SiteItem).isLoaderUI
                        ) {
                            q_2.y(list, -1)
                        }
                        list.addAll(items as ArrayList<Any?>)
                    }
                    val nextPageToken = (resource.data as ContentTileModel?)?.nextPageToken
                    if (nextPageToken != null) {
                        viewModel.nextPageToken = nextPageToken
                        // A loader row is added only when v.J accepts the stored token.
                        if (v.J(nextPageToken)) {
                            list.add(
                                SiteItem(
                                    isLoaderUI = true
                                )
                            )
                        }
                    } else {
                        viewModel.nextPageToken = null
                    }
                    v.p0(
                        Dispatchers.Main,
                        SiteListTask(list, true, viewModel, null)
                    )
                } else if (resource is Resource.Error) {
                    // The error task and the final SiteListTask both get the same list; the task
                    // is told false so it can tell this case from success.
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        SiteErrorTask(viewModel, resource, list, null),
                        2
                    )
                    v.p0(
                        Dispatchers.Main,
                        SiteListTask(list, false, viewModel, null)
                    )
                }
            }
        }
    }

    /**
     * Handles types 1 to 11 by name and sends every other type to the video search branch, which
     * emit only uses for 12. Success arrives as AppInstalledEvent and failure as ErrorResult.
     * Except for types 3, 4 and 5, any other ApiResult subclass is ignored.
     */
    suspend fun handleResult(result: ApiResult) {
        when (type) {
            1 -> { // Installed apps
                // A success builds AppsSuccessTask only when its data is a non-null sfcore
                // BaseResponse with a non-null result; otherwise nothing happens. extra must be a
                // Context. Both tasks go to v.K with AppScopes.getScope() rather than a view model
                // scope.
                if (result is AppInstalledEvent) {
                    val handler = target as AppInstalledHandler
                    val context = extra as Context
                    val data = result.data
                    if (data != null && (data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>).result != null) {
                        v.K(
                            AppScopes.getScope(),
                            null,
                            null,
                            AppsSuccessTask(handler, context, result, refresh, null),
                            3
                        )
                    }
                } else if (result is ErrorResult) {
                    val handler = target as AppInstalledHandler
                    v.K(
                        AppScopes.getScope(),
                        null,
                        null,
                        AppsErrorTask(handler, result, extra as Context, refresh, null),
                        3
                    )
                }
            }

            // Only failures matter here. extra must be a String, and the task gets the inverse of
            // refresh. Successes and any other results are ignored.
            2 -> { // Installed apps failure
                if (result is ErrorResult) {
                    v.K(
                        AppScopes.getScope(),
                        null,
                        null,
                        AppsFailureLogTask(extra as String, !refresh, null),
                        3
                    )
                }
            }

            3 -> { // Confluence files
                // Confluence paging keeps its rows in viewModel.files. The loader row is a
                // ListOfConfluenceItem whose itemType is empty, not a flagged row.
                if (result is AppInstalledEvent) {
                    val response = result.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
                    val listOfItems = (response?.result as ConfluenceResult?)?.listOfItems
                    if (listOfItems != null) {
                        val viewModel = target as ConfluenceFilesViewModel
                        if (refresh) {
                            viewModel.files.clear()
                        }
                        // The previous page's entry is judged by itemType length, so a real item
                        // with an empty itemType is treated the same as the loader row and passed
                        // to q_2.A with 1.
                        if (viewModel.files.size > 0 &&
                            (CommonUtils.getItemFromEnd(viewModel.files, 1) as ListOfConfluenceItem).itemType.length == 0
                        ) {
                            q_2.A(viewModel.files, 1)
                        }
                        viewModel.files.addAll(listOfItems)
                    }

                    val nextPageToken = (response?.result as ConfluenceResult?)?.nextPageToken
                    if (nextPageToken != null) {
                        val viewModel = target as ConfluenceFilesViewModel
                        viewModel.nextPageToken = nextPageToken
                        // A non-empty token adds a loader row built entirely from empty strings. A
                        // null token is stored as an empty string, so an empty token and a missing
                        // token end in the same state.
                        if (nextPageToken.length > 0) {
                            viewModel.files.add(
                                ListOfConfluenceItem(
                                    "", ConfluenceItem(
                                        "", "", "", "", "", ""
                                    )
                                )
                            )
                        }
                    } else {
                        (target as ConfluenceFilesViewModel).nextPageToken = ""
                    }
                    (target as ConfluenceFilesViewModel).startRefresh()
                } else if (result is ErrorResult) {
                    val viewModel = target as ConfluenceFilesViewModel
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        ReportConfluenceErrorLambda(
                            viewModel, extra as Context, result, null
                        ),
                        2
                    )
                    // startRefresh is called on every branch: success, error, and results that are
                    // neither.
                    viewModel.startRefresh()
                } else {
                    (target as ConfluenceFilesViewModel).startRefresh()
                }
            }

            4 -> { // Global search
                if (result is AppInstalledEvent) {
                    val viewModel = target as GlobalSearchViewModel
                    val response = result.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
                    viewModel.topResponse.j(response?.result as TopResponse?)
                    // isSearching is cleared before the state below is built, so
                    // SearchResultsState always records false here.
                    viewModel.isSearching = false
                    if (refresh && response != null) {
                        val listOfItems = (response.result as TopResponse?)?.listOfItems
                        if (listOfItems != null) {
                            val query = extra as String
                            val suggestedTerm = (response.result as TopResponse).suggestedTerm
                            // There are three outcomes. Items that yield result rows post a state
                            // whose first flag says whether the suggested term is non-blank. Items
                            // that yield no rows call postEmptyResults. An empty list posts a
                            // state with its second flag true and null rows. A null listOfItems,
                            // or a call without refresh, posts no state.
                            if (listOfItems.size > 0) {
                                val hasSuggestion = AppUtils.isNonBlank(suggestedTerm)
                                val resultItems = viewModel.buildResultItems(
                                    suggestedTerm,
                                    listOfItems
                                )
                                if (resultItems.size > 0) {
                                    viewModel.searchState.j(
                                        SearchResultsState(
                                            hasSuggestion,
                                            false,
                                            suggestedTerm,
                                            resultItems,
                                            false,
                                            query,
                                            viewModel.isSearching
                                        )
                                    )
                                } else {
                                    viewModel.postEmptyResults(suggestedTerm)
                                }
                            } else {
                                viewModel.searchState.j(
                                    SearchResultsState(
                                        false,
                                        true,
                                        suggestedTerm,
                                        null,
                                        false,
                                        query,
                                        viewModel.isSearching
                                    )
                                )
                            }
                        }
                    }
                } else if (result is ErrorResult) {
                    val viewModel = target as GlobalSearchViewModel
                    viewModel.isSearching = false
                    // On error, GlobalSearchErrorLambda and then GlobalSearchResultLambda are
                    // passed to v.K with Dispatchers.Main. The second gets the TopResponse carried
                    // by the error data, which is null when the error has no data.
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        GlobalSearchErrorLambda(
                            viewModel, result, null
                        ),
                        2
                    )
                    val topResponse =
                        (result.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?)?.result as TopResponse?
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        GlobalSearchResultLambda(
                            viewModel, topResponse, null
                        ),
                        2
                    )
                } else {
                    (target as GlobalSearchViewModel).isSearching = false
                }
            }

            5 -> { // Installed apps filtered by name
                val viewModel = target as InstalledAppsViewModel
                // isRefreshing and isLoading get false before the result's class is checked, so
                // even ignored results reach them.
                viewModel.isRefreshing.j(false)
                viewModel.isLoading.j(false)
                val filteredApps = viewModel.filteredApps
                if (result is AppInstalledEvent) {
                    // On refresh, a response without an app list gives filteredApps null and
                    // returns. Without refresh, the same response leaves filteredApps untouched.
                    if (refresh) {
                        val apps =
                            (result.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?)?.result as Apps?
                        if (apps?.listOfApps == null) {
                            filteredApps.j(null)
                            return
                        }
                    }

                    val listOfApps =
                        ((result.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?)?.result as Apps?)?.listOfApps
                    if (listOfApps != null) {
                        // extra must be the query String. Matches keep the order of listOfApps,
                        // and apps without a name never match.
                        val query = extra as String
                        val matches = ArrayList<Any?>()
                        for (listOfApp in listOfApps) {
                            val name = listOfApp.name
                            // Both the app name and the query are lowercased, so matching ignores
                            // case. For example, "Ma" and "ma" both match "Mail".
                            if (name != null && name.lowercase().contains(query.lowercase())) {
                                matches.add(listOfApp)
                            }
                        }
                        // An empty match list is still posted. LoadAppsLambda is then passed to
                        // v.p0 with Dispatchers.Main.
                        filteredApps.j(matches)
                        if (matches.isEmpty()) {
                            v.p0(
                                Dispatchers.Main,
                                LoadAppsLambda(viewModel, null)
                            )
                        }
                    }
                } else {
                    // With refresh set, any non-success result gives filteredApps null and
                    // returns, so an error during refresh is not reported. Without refresh, an
                    // ErrorResult is reported only when it carries a throwable.
                    if (refresh) {
                        filteredApps.j(null)
                        return
                    }
                    if (result is ErrorResult) {
                        val throwable = result.throwable
                        if (throwable != null) {
                            v.p0(
                                Dispatchers.Main,
                                AppsErrorLambda(
                                    viewModel, throwable, null
                                )
                            )
                        }
                    }
                }
            }

            6 -> { // Links
                // Links follow the shared list pattern but store the page token as an Int.
                val viewModel = target as LinksViewModel
                viewModel.isDataLoaded.j(true)
                var list = viewModel.listData.d() as ArrayList<Any?>?
                if (list == null) {
                    list = ArrayList()
                }
                viewModel.isLoading.j(false)
                if (result is AppInstalledEvent) {
                    val response = result.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
                    val listOfItems = (response?.result as LinkSearchResult?)?.listOfItems
                    if (listOfItems != null) {
                        if (refresh) {
                            list.clear()
                        }
                        // isLoaderUI is compared with true, so a null flag does not count as the
                        // loader row.
                        if (list.size > 0 &&
                            (CommonUtils.getItemFromStart(list, -1) as LinkSearchResultItem).isLoaderUI == true
                        ) {
                            q_2.y(list, -1)
                        }
                        list.addAll(listOfItems)
                    }

                    val nextPageToken = (response?.result as LinkSearchResult?)?.nextPageToken
                    if (nextPageToken != null) {
                        // A non-numeric token throws NumberFormatException before the list is
                        // passed on. A value such as 5 adds a LinkSearchResultItem loader row, 0
                        // adds none, and a missing token is stored as -1.
                        viewModel.nextPageToken = nextPageToken.toInt()
                        if (viewModel.nextPageToken > 0) {
                            list.add(
                                LinkSearchResultItem(
                                    isLoaderUI = true
                                )
                            )
                        }
                    } else {
                        viewModel.nextPageToken = -1
                    }
                    v.p0(
                        Dispatchers.Main,
                        LinksSaveLambda(viewModel, list, null)
                    )
                } else if (result is ErrorResult) {
                    // LinksErrorLambda gets the current list. LinksSaveLambda then receives that
                    // same list, and unlike the paging branches it gets no flag telling success
                    // from failure.
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        LinksErrorLambda(
                            viewModel, result, list, null
                        ),
                        2
                    )
                    v.p0(
                        Dispatchers.Main,
                        LinksSaveLambda(viewModel, list, null)
                    )
                }
            }

            9 -> { // Page categories
                // Same shape as type 13, but the data is a ContentSection carried in an
                // AppInstalledEvent, and the loader decision uses AppUtils.isValidString instead
                // of v.J.
                val viewModel = target as PageCategoryViewModel
                viewModel.isDataLoaded.j(true)
                var list = viewModel.listData.d() as ArrayList<Any?>?
                if (list == null) {
                    list = ArrayList()
                }
                viewModel.isLoading.j(false)
                if (result is AppInstalledEvent) {
                    val items = (result.data as ContentSection?)?.items
                    if (items != null) {
                        if (refresh) {
                            list.clear()
                        }
                        if (list.size > 0) {
                            val pageCategoryItem =
                                CommonUtils.getItemFromEnd(list, 1) as PageCategoryItem?
                            if (pageCategoryItem != null && pageCategoryItem.isLoaderUI) {
                                q_2.A(list, 1)
                            }
                        }
                        list.addAll(items as ArrayList<Any?>)
                    }

                    val nextPageToken = (result.data as ContentSection?)?.nextPageToken
                    if (nextPageToken != null) {
                        viewModel.nextPageToken = nextPageToken
                        if (AppUtils.isValidString(nextPageToken)) {
                            list.add(
                                PageCategoryItem(
                                    isLoaderUI = true
                                )
                            )
                        }
                    } else {
                        viewModel.nextPageToken = null
                    }
                    v.p0(
                        Dispatchers.Main,
                        PageListLambda(viewModel, list, null, true)
                    )
                } else if (result is ErrorResult) {
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        PageListErrorLambda(
                            viewModel, result, list, null
                        ),
                        2
                    )
                    v.p0(
                        Dispatchers.Main,
                        PageListLambda(viewModel, list, null, false)
                    )
                }
            }

            10 -> { // Page listing
                // Uses the core ContentEntity class, whose loader flag is named isLoader, and
                // casts data to the non-null ContentPageResult. Unlike type 14, a nextPage of "0"
                // is stored, and its loader row depends only on AppUtils.isValidString.
                val viewModel = target as PageListingViewModel
                viewModel.isDataLoaded.j(true)
                var list = viewModel.listData.d() as ArrayList<Any?>?
                if (list == null) {
                    list = ArrayList()
                }
                viewModel.isLoading.j(false)
                if (result is AppInstalledEvent) {
                    val items = (result.data as ContentPageResult).items
                    if (items != null) {
                        if (refresh) {
                            list.clear()
                        }
                        if (list.size > 0 &&
                            (CommonUtils.getItemFromStart(
                                list, -1
                            ) as com.oblalin.aurora.commons.database.core.tables.ContentEntity).isLoader == true
                        ) {
                            q_2.y(list, -1)
                        }
                        list.addAll(items as ArrayList<Any?>)
                    }
                    val nextPage = (result.data as ContentPageResult).nextPage
                    if (nextPage != null) {
                        viewModel.nextPage = nextPage
                        if (AppUtils.isValidString(nextPage)) {
                            list.add(
                                com.oblalin.aurora.commons.database.core.tables.ContentEntity(
                                    isLoader = true
                                )
                            )
                        }
                    } else {
                        viewModel.nextPage = null
                    }
                    v.p0(
                        Dispatchers.Main,
                        PageListingLambda(
                            viewModel, list, null, true
                        )
                    )
                } else if (result is ErrorResult) {
                    // The error path passes the unchanged list first to the error lambda and then
                    // to PageListingLambda with false.
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        PageListingErrorLambda(
                            viewModel, result, list, null
                        ),
                        2
                    )
                    v.p0(
                        Dispatchers.Main,
                        PageListingLambda(
                            viewModel, list, null, false
                        )
                    )
                }
            }

            11 -> { // Site list
                // Uses the sfcore SiteItem class, a different class from the SiteItem used for
                // type 15, and reads its loader flag as a plain Boolean.
                val viewModel = target as SiteListViewModel
                viewModel.isDataLoaded.j(true)
                var list = viewModel.listData.d() as ArrayList<Any?>?
                if (list == null) {
                    list = ArrayList()
                }
                viewModel.isLoading.j(false)
                if (result is AppInstalledEvent) {
                    val items = (result.data as ContentSection?)?.items
                    if (items != null) {
                        if (refresh) {
                            list.clear()
                        }
                        if (list.size > 0 &&
                            (CommonUtils.getItemFromStart(
                                list, -1
                            ) as com.oblalin.aurora.sfcore.home.model.site.SiteItem).isLoaderUI
                        ) {
                            q_2.y(list, -1)
                        }
                        list.addAll(items as ArrayList<Any?>)
                    }

                    val nextPageToken = (result.data as ContentSection?)?.nextPageToken
                    if (nextPageToken != null) {
                        viewModel.nextPageToken = nextPageToken
                        // A stored token adds a loader row only when AppUtils.isValidString
                        // accepts it. A null token stores null.
                        if (AppUtils.isValidString(nextPageToken)) {
                            list.add(
                                com.oblalin.aurora.sfcore.home.model.site.SiteItem(
                                    isLoaderUI = true
                                )
                            )
                        }
                    } else {
                        viewModel.nextPageToken = null
                    }
                    v.p0(
                        Dispatchers.Main,
                        SiteListLambda(viewModel, list, null, true)
                    )
                } else if (result is ErrorResult) {
                    v.K(
                        AppUtilsScope.getViewModelScope(viewModel),
                        Dispatchers.Main,
                        null,
                        SiteListErrorLambda(
                            viewModel, result, list, null
                        ),
                        2
                    )
                    v.p0(
                        Dispatchers.Main,
                        SiteListLambda(viewModel, list, null, false)
                    )
                }
            }

            else -> { // Video search
                // Video search marks its loader row with a null entry, so the check before
                // appending only asks whether the entry taken from the end is null.
                if (result is AppInstalledEvent) {
                    val response = result.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?
                    val listOfItems = (response?.result as VideoSearchResult?)?.listOfItems
                    if (listOfItems != null) {
                        val viewModel = target as VideoSearchViewModel
                        if (refresh) {
                            viewModel.items.clear()
                        }
                        if (viewModel.items.size > 0 && CommonUtils.getItemFromEnd(
                                viewModel.items,
                                1
                            ) == null
                        ) {
                            q_2.A(viewModel.items, 1)
                        }
                        viewModel.items.addAll(listOfItems)
                    }
                    val nextPageToken = (response?.result as VideoSearchResult?)?.nextPageToken
                    if (nextPageToken != null) {
                        val viewModel = target as VideoSearchViewModel
                        // The token is parsed with toInt: 10 adds a null loader row at the end, 0
                        // adds none, and a missing token stores -1.
                        viewModel.nextPageToken = nextPageToken.toInt()
                        // A null entry marks the loader row
                        if (viewModel.nextPageToken > 0) {
                            viewModel.items.add(null)
                        }
                    } else {
                        (target as VideoSearchViewModel).nextPageToken = -1
                    }

                    val viewModel = target as VideoSearchViewModel
                    // videoList receives the items after every success. On refresh, an empty list
                    // makes showError run with the Context from extra and a Throwable with a fixed
                    // message. After a refresh whose token added a loader row, the list holds that
                    // null entry and is not empty.
                    viewModel.videoList.j(viewModel.items)
                    if (refresh) {
                        val items: Collection<Any?>? = viewModel.items
                        if (items == null || items.isEmpty()) {
                            viewModel.showError(extra as Context, Throwable("Genric"))
                        }
                    }
                } else if (result is ErrorResult) {
                    val viewModel = target as VideoSearchViewModel
                    // The result's own throwable is used when it has one. videoList then receives
                    // the unchanged items.
                    viewModel.showError(extra as Context, result.throwable ?: Throwable("Genric"))
                    viewModel.videoList.j(viewModel.items)
                }

                (target as VideoSearchViewModel).isLoading = false
            }
        }
    }

    /**
     * Serves the GroupHolder target for types outside the Resource and ApiResult ranges, and pages
     * by a page number instead of a token. Whatever the result class, the holder ends with
     * isLoaded true and isLoading false.
     */
    private suspend fun handleEvent(e: ZeusResult) {
        if (e is ZeusSuccess) {
            val response = e.data as com.oblalin.aurora.commons.model.base.BaseResponse<*>?
            val items = (response?.result as ZeusVideoSearchResult?)?.items
            if (items != null) {
                val holder = target as GroupHolder
                if (refresh) {
                    holder.items.clear()
                }
                // A null last entry is the loader row added by the previous call and is passed to
                // q_2.A with 1 before the new items are appended.
                if (holder.items.size > 0 && CommonUtils.getItemFromEnd(holder.items, 1) == null) {
                    q_2.A(holder.items, 1)
                }
                holder.items.addAll(items)
            }

            // remaining is totalCount minus the product of e_2.z() and the current page. For
            // example, with totalCount 50 and a product of 40, remaining is 10, page goes up by
            // one and a null loader row is added. With a product of 60, or with no totalCount,
            // page becomes -1 and no row is added.
            val totalCount = (response?.result as ZeusVideoSearchResult?)?.totalCount
            var remaining = 0
            if (totalCount != null) {
                remaining = totalCount - com.google.gson.internal.e_2.z() * (target as GroupHolder).page
            }
            if (remaining > 0) {
                (target as GroupHolder).page++
            } else {
                (target as GroupHolder).page = -1
            }
            val holder = target as GroupHolder
            // A null entry marks the loader row
            if (holder.page > 0) {
                holder.items.add(null)
            }
            // videoList receives the items whether or not the response had any.
            holder.videoList.j(holder.items)
        } else if (e is ZeusError) {
            val holder = target as GroupHolder
            // GroupErrorLambda gets the holder, the Context from extra and the error, and is
            // passed to v.K with Dispatchers.Main. page is left unchanged on error.
            v.K(
                AppUtilsScope.getViewModelScope(holder),
                Dispatchers.Main,
                null,
                GroupErrorLambda(
                    holder, extra as Context, e, null
                ),
                2
            )
            holder.videoList.j(holder.items)
        }

        // Runs after both branches and after any other ZeusResult subclass, so isLoaded and
        // isLoading are always reset at the end.
        val holder = target as GroupHolder
        holder.isLoaded = true
        holder.isLoading = false
    }
}
