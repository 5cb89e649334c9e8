/*
 * Routes each value a flow emits to one handler, chosen by the integer kind fixed at construction.
 * The target and extra values supply the receiver and an argument whose types depend on that kind.
 * emit sorts the kinds into three groups: API results go to handleState, Resource values to
 * handleResource, and FeedState events to handleEvent, and each handler then switches on kind
 * again. Most branches cast target and extra, set values on a view model, or launch a follow-up
 * task in that view model's scope on the main dispatcher. Kind 3 instead collects a nested
 * download flow inline.
 */
package app.collector

import app.album.ContentDetailViewModel as AlbumDetailViewModel
import app.media.AlbumMediaUpdateLambda
import app.media.AlbumMediaViewModel
import app.media.ServiceUnavailableErrorFlow
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.context.BaseApplication
import app.pelrinia.RecognitionViewModel
import app.pelrinia.SelectDelegateItemTask
import app.pelrinia.SortDelegatesTask
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentResult
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import components.AppComponents
import content.ContentDetailViewModel
import content.ShowContentErrorTask
import contenttype.ContentTypeResponse
import download.DownloadErrorHandler
import download.DownloadFileFlow
import com.oblalin.aurora.sfcore.navigation_drawer.feed.QnaUtils as QnaFeature
import filedownload.FileDownloadCollector
import filedownload.FileDownloadViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launchpad.LaunchpadAccessTask
import loaders.LaunchpadDataLoader
import launchpad.LaunchpadResultTask
import launchpad.LoadLaunchpadDataTask
import links.ContentLink
import navigation.ContentNavigator
import okhttp3.ResponseBody
import app.bootstrap.AppBootstrap
import question.FetchQuestionsTask
import questiondetail.QuestionDetailViewModel
import question.UpdateAnswerTask
import app.recognitionfeed.RecognitionFeedViewModel
import results.ApiResult
import results.AppInstalledEvent
import results.EmptyResult
import results.ErrorResult
import search.AutoCompleteSearchTask
import viewmodel.AutoCompleteSearchViewModel
import searchmodel.SearchItem
import sentiment.SentimentFeedback
import states.Error
import states.FeedState
import states.Loading
import states.SearchRefreshEvent
import token.TokenResponse
import app.ui.AppUtils

/**
 * Flow collector shared by several screens; [kind] selects which handler processes an emitted value.
 */
class ResultCollector(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : FlowCollector<Any?> {

    /**
     * Receives the kinds emit sends here: 2, 5, 6, 7 and 8. Any kind other than 2, 5, 6 or 7 falls
     * to the else branch, which is how kind 8 is served. If a kind is paired with a target or
     * extra of the wrong type, the cast throws a ClassCastException.
     */
    suspend fun handleResource(resource: Resource<*>?) {
        when (kind) {
            2 -> {
                val viewModel = target as AlbumMediaViewModel
                // The album update runs in the view model's scope, not in the collecting
                // coroutine, so this call returns before the update finishes. The cast of extra to
                // a non-null AttachedFile happens inside the lambda, so a wrong or null extra
                // fails only when the block runs.
                viewModel.viewModelScope.launch(
                    Dispatchers.Main,
                    block = { AlbumMediaUpdateLambda(resource, viewModel, extra as AttachedFile)() }
                )
            }

            // Kind 5: only a successful resource triggers a question refetch, with extra read as a
            // nullable String. Errors and null resources change nothing.
            5 -> if (resource is Resource.Success) {
                val viewModel = target as QuestionDetailViewModel
                viewModel.viewModelScope.launch(
                    Dispatchers.Main,
                    block = FetchQuestionsTask(viewModel, extra as String?, null)
                )
            } else if (resource is Resource.Error) {
                // nothing to do on error
            }

            6 -> {
                val viewModel = target as QuestionDetailViewModel
                // Kind 6 hides the progress bar for every outcome, including an error or a null
                // resource, before the success check.
                viewModel.showProgressBar.value = false
                if (resource is Resource.Success) {
                    // On success, setting goBack signals navigation away, and the dialog passed as
                    // extra is dismissed if one was given.
                    viewModel.goBack.value = true
                    (extra as DialogInterface?)?.dismiss()
                } else if (resource is Resource.Error) {
                    // nothing to do on error
                }
            }

            // Kind 7: on success, the answer in extra, which may be null, is handed to the update
            // task launched on the main dispatcher.
            7 -> if (resource is Resource.Success) {
                val viewModel = target as QuestionDetailViewModel
                viewModel.viewModelScope.launch(
                    Dispatchers.Main,
                    block = UpdateAnswerTask(viewModel, extra as Answer?, null)
                )
            } else if (resource is Resource.Error) {
                // nothing to do on error
            }

            else -> if (resource is Resource.Error) {
                // In this branch, an error runs the delegate selection task and a success runs the
                // sorting task, each against the RecognitionViewModel in target. Unlike the launch
                // branches, withContext suspends the collector until the block has run on the main
                // dispatcher.
                withContext(
                    Dispatchers.Main
                ) { SelectDelegateItemTask(target as RecognitionViewModel, extra as DelegateItem) }
            } else if (resource is Resource.Success) {
                withContext(
                    Dispatchers.Main
                ) { SortDelegatesTask(target as RecognitionViewModel, extra as DelegateItem) }
            }
        }
    }

    /**
     * Receives every kind that emit does not send to the other two handlers: 11, 12, and all
     * remaining values through the else branch.
     */
    suspend fun handleEvent(event: FeedState<*>?) {
        when (kind) {
            11 -> if (event is SearchRefreshEvent) {
                // Kind 11: a SearchRefreshEvent carries the new SentimentCheck, extra holds the
                // content view model, and target holds the previous check whose feedback is
                // carried over.
                val check = event.data as SentimentCheck?
                val ratedAt = check?.ratedAt
                // When ratedAt is null, ratedAtConverted is set to null rather than left as it
                // was.
                check?.ratedAtConverted = if (ratedAt != null) AppComponents.convertDate(ratedAt) else null
                if (check != null) {
                    val weightedAverage = check.weightedAverage
                    if (weightedAverage != null) {
                        val viewModel = extra as ContentDetailViewModel
                        weightedAverage
                        // The response position is computed only when a weighted average exists.
                        // Otherwise averageResponsePosition keeps whatever the received object
                        // already held.
                        check.averageResponsePosition = viewModel.computeResponsePosition(check)
                    }
                }
                // Feedback is copied from the check in target before publishing, so the published
                // value carries it. A null check is published to isDataLoaded as null.
                check?.feedback = (target as SentimentCheck).feedback
                (extra as ContentDetailViewModel).isDataLoaded.value = check
            } else if (event is Error) {
                val viewModel = extra as ContentDetailViewModel
                // On error, a placeholder check whose last constructor argument is the string
                // error is published, so isDataLoaded gets a non-null value. The content error
                // task is launched after that.
                viewModel.isDataLoaded.value = SentimentCheck(
                    null, null, null, null, null, null, null, null, null, null, null, "error"
                )
                viewModel.viewModelScope.launch(Dispatchers.Main, block = ShowContentErrorTask(viewModel, null))
            }

            // Kind 12 drives the launchpad loader: Loading starts a data load, a
            // SearchRefreshEvent goes to the result task with the Context in extra, and Error goes
            // to the access task. Any other event, null included, only clears isLoading.
            12 -> if (event is Loading) {
                val loader = target as LaunchpadDataLoader
                loader.viewModelScope.launch(Dispatchers.Main, block = LoadLaunchpadDataTask(loader, null))
            } else if (event is SearchRefreshEvent) {
                val loader = target as LaunchpadDataLoader
                loader.viewModelScope.launch(
                    Dispatchers.Main,
                    block = LaunchpadResultTask(loader, extra as Context?, event, null)
                )
            } else if (event is Error) {
                val loader = target as LaunchpadDataLoader
                // hasItems is true when either list holds at least one entry. For example, 0
                // primary and 2 secondary items give true. The access task receives this flag
                // together with the error event.
                val hasItems = loader.primaryItems.size > 0 || loader.secondaryItems.size > 0
                loader.viewModelScope.launch(
                    Dispatchers.Main,
                    block = LaunchpadAccessTask(loader, extra as Context?, event, hasItems, null)
                )
            } else {
                (target as LaunchpadDataLoader).isLoading = false
            }

            else -> if (event is SearchRefreshEvent) {
                // Remaining kinds: the event data is read as a response body and extra as a file
                // name. Each name check ignores case and the names differ, so at most one branch
                // reads the body text.
                val body = event.data as ResponseBody?
                val fileName = extra as String?
                // store the downloaded stylesheet or script in preferences
                try {
                    // The nullable equals returns false for a null file name, so a null name
                    // matches nothing and no preference is written.
                    if (fileName.equals("mobileContent.css", ignoreCase = true)) {
                        com.google.gson.internal.e_2.r()
                        val css = body?.string()
                        val editor = BaseApplication.context
                            .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                            .edit()
                        // Passing a null string to putString removes the key, so a null body
                        // clears any stylesheet stored earlier. apply commits the edit
                        // asynchronously.
                        editor.putString("MobileContentCSS", css)
                        editor.apply()
                    }
                    if (fileName.equals("mobileContent.js", ignoreCase = true)) {
                        com.google.gson.internal.e_2.r()
                        val js = body?.string()
                        val editor = BaseApplication.context
                            .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                            .edit()
                        editor.putString("MobileContentJS", js)
                        editor.apply()
                    }
                    if (fileName.equals("branding.css", ignoreCase = true)) {
                        com.google.gson.internal.e_2.r()
                        val brandingCss = body?.string()
                        val editor = BaseApplication.context
                            .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                            .edit()
                        editor.putString("BrandingCSS", brandingCss)
                        editor.apply()
                    }
                } catch (e: Exception) {
                    // Any exception from reading the body or writing preferences is printed and
                    // swallowed, so the collector keeps accepting values.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Receives kinds 0, 1, 3, 4 and 9 by name. Kind 10, and any other kind emit routes here, falls
     * to the else branch.
     */
    suspend fun handleState(state: ApiResult?) {
        when (kind) {
            // Kind 0 stores only the two mobileContent names, under the same keys as the event
            // handler. Only a NullPointerException is caught here, so any other exception
            // propagates out of emit into the collecting flow.
            0 -> if (state is AppInstalledEvent) {
                val body = state.data as ResponseBody?
                val fileName = extra as String?
                // store the downloaded stylesheet or script in preferences
                try {
                    if (fileName.equals("mobileContent.css", ignoreCase = true)) {
                        AppBootstrap.preferenceStore
                        val css = body?.string()
                        val editor = BaseApplication.context
                            .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                            .edit()
                        editor.putString("MobileContentCSS", css)
                        editor.apply()
                    }
                    if (fileName.equals("mobileContent.js", ignoreCase = true)) {
                        AppBootstrap.preferenceStore
                        val js = body?.string()
                        val editor = BaseApplication.context
                            .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                            .edit()
                        editor.putString("MobileContentJS", js)
                        editor.apply()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }

            1 -> if (state is AppInstalledEvent) {
                // Kind 1 follows the same steps as kind 11 but uses SentimentFeedback, takes the
                // album detail view model from extra, and publishes to sentimentState.
                val sentiment = state.data as SentimentFeedback?
                val ratedAt = sentiment?.ratedAt
                sentiment?.ratedAtConverted = if (ratedAt != null) AppComponents.convertDate(ratedAt) else null
                if (sentiment != null) {
                    val weightedAverage = sentiment.weightedAverage
                    if (weightedAverage != null) {
                        val viewModel = extra as AlbumDetailViewModel
                        weightedAverage
                        sentiment.averageResponsePosition = viewModel.computeResponsePosition(sentiment)
                    }
                }
                sentiment?.feedback = (target as SentimentFeedback).feedback
                (extra as AlbumDetailViewModel).sentimentState.value = sentiment
            } else if (state is ErrorResult) {
                val viewModel = extra as AlbumDetailViewModel
                // On error, a placeholder whose last argument is the string error is published,
                // then the service-unavailable flow is launched on the main dispatcher.
                viewModel.sentimentState.value = SentimentFeedback(
                    null, null, null, null, null, null, null, null, null, null, null, "error"
                )
                viewModel.viewModelScope.launch(Dispatchers.Main, block = ServiceUnavailableErrorFlow(viewModel, null))
            }

            // Kind 3: the download starts only when the token response and its result are both
            // non-null. extra must be a non-null String holding the file URL.
            3 -> if (state is AppInstalledEvent) {
                val tokenResponse = state.data as TokenResponse?
                if (tokenResponse != null) {
                    val token = tokenResponse.result
                    if (token != null) {
                        val viewModel = target as FileDownloadViewModel
                        val fileUrl = extra as String
                        val repository = viewModel.repository
                        // The download flow is collected right here, so this handler suspends
                        // until the download ends. catch only intercepts exceptions thrown
                        // upstream in the download flow, not those thrown inside
                        // FileDownloadCollector.
                        flow(DownloadFileFlow(repository, token, fileUrl, null))
                            .catch(DownloadErrorHandler(repository, null, 0))
                            .collect(FileDownloadCollector(viewModel, 0))
                    }
                }
            } else if (state is EmptyResult) {
                // nothing to do without data
            }

            // Kind 4, built by the secondary constructor, appends one section to the feed: a
            // header row followed by the section's items.
            4 -> if (state is AppInstalledEvent) {
                val response = state.data as BaseResponse<*>?
                var result: ContentResult? = null
                if (response != null) {
                    result = response.result as ContentResult?
                }
                // count stays 0 when the response, its result or the item list is null, so those
                // cases append nothing.
                var count = 0
                if (result != null) {
                    val listOfItems = result.listOfItems
                    if (listOfItems != null) {
                        count = listOfItems.size
                    }
                }
                // For example, three items plus a nextPageToken add four rows, and the first is
                // the header with hasShowAll set. Zero items add nothing, not even the header.
                if (count > 0) {
                    val list = ArrayList<ListOfItems>()
                    // header row placed above the section's items
                    val items = ListOfItems()
                    items.header = extra as String?
                    if (result != null && result.nextPageToken != null) {
                        items.hasShowAll = true
                    }
                    list.add(items)
                    // The fallback empty list only matters if result is null, which the count
                    // check above already rules out.
                    val listOfItems = result?.listOfItems ?: ArrayList()
                    for (item in listOfItems) {
                        list.add(item)
                    }
                    (target as RecognitionFeedViewModel).feedItems.addAll(list)
                }
            } else if (state is ErrorResult) {
                // nothing to do on error
            }

            // Kind 9 converts autocomplete hits into Recent_search rows and publishes them to
            // searchResults.
            9 -> if (state is AppInstalledEvent) {
                val viewModel = target as AutoCompleteSearchViewModel
                val response = state.data as BaseResponse<*>?
                val results = response?.result as ArrayList<*>?
                val searchResults = viewModel.searchResults
                // The results cast throws if the result is not an ArrayList. The row list is built
                // only for a non-empty result, and every other path ends at the empty-list
                // assignment below.
                if (response != null && results != null) {
                    val resultList = response.result as List<*>?
                    if (!(resultList == null || resultList.isEmpty())) {
                        val list = ArrayList<Recent_search>()
                        @Suppress("UNCHECKED_CAST")
                        for (item in response.result as ArrayList<SearchItem>) {
                            // Content items use their specific type field, while other resources
                            // use the resource type itself. For example, a content item of type
                            // Page gets the type Page.
                            val resourceType = item.resourceType.lowercase(Locale.ROOT)
                            val type = if (resourceType == "content") item.type else item.resourceType
                            // Tiles are skipped, and questions are kept only when the Q&A check
                            // passes.
                            if (item.resourceType.lowercase(Locale.ROOT) != "tile") {
                                // questions are only listed when the Q&A feature is enabled
                                if (!type.equals("Question", ignoreCase = true) || QnaFeature.isQnaEnabled(false, false)) {
                                    val recentSearch = Recent_search()
                                    // The name falls back from name to title to an empty string.
                                    val name = if (AppUtils.hasText(item.name)) {
                                        item.name
                                    } else if (item.title.length > 0) {
                                        item.title
                                    } else {
                                        ""
                                    }
                                    recentSearch.name = name ?: ""
                                    recentSearch.isSearchResult = true
                                    // This thumbnail is the default image, and the branches below
                                    // may overwrite it.
                                    recentSearch.imageUrl = item.imgTHUMB240BY180URL ?: ""
                                    recentSearch.setType(type)
                                    if (type.equals("site", ignoreCase = true)) {
                                        recentSearch.setType(type)
                                        recentSearch.siteId = item.id ?: ""
                                        recentSearch.access = item.access
                                        recentSearch.imageUrl = AutoCompleteSearchViewModel.getImageUrl(item)
                                    } else if (type.equals("person", ignoreCase = true)) {
                                        // Person hits are stored with the type people, and their
                                        // id goes into userId.
                                        recentSearch.setType("people")
                                        recentSearch.userId = item.id ?: ""
                                        recentSearch.imageUrl = item.img ?: ""
                                    } else if (type.equals("Link", ignoreCase = true)) {
                                        recentSearch.imageUrl = item.url
                                    } else if (type.equals("Question", ignoreCase = true)) {
                                        recentSearch.setType(type)
                                        recentSearch.siteId = item.siteId ?: ""
                                        recentSearch.contentId = item.id ?: ""
                                        recentSearch.imageUrl = AutoCompleteSearchViewModel.getImageUrl(item)
                                    } else {
                                        recentSearch.setType(type)
                                        recentSearch.contentId = item.id ?: ""
                                        if (AppUtils.hasText(item.imgTHUMB240BY180URL)) {
                                            recentSearch.imageUrl = item.imgTHUMB240BY180URL
                                        } else if (AppUtils.hasText(item.img)) {
                                            recentSearch.imageUrl = item.img
                                        } else {
                                            recentSearch.imageUrl = ""
                                        }
                                        // These comparisons are case-sensitive. They replace the
                                        // thumbnail chosen above with the image URL from the view
                                        // model helper.
                                        if (recentSearch.type == "Page" ||
                                            recentSearch.type == "Album" ||
                                            recentSearch.type == "BlogPost" ||
                                            recentSearch.type == "blog_post"
                                        ) {
                                            recentSearch.imageUrl = AutoCompleteSearchViewModel.getImageUrl(item)
                                        }
                                        recentSearch.startsAt = item.startsAt ?: ""
                                        recentSearch.contentId = item.id ?: ""
                                    }
                                    list.add(recentSearch)
                                }
                            }
                        }
                        // return skips the empty-list assignment that follows the block.
                        searchResults.value = list
                        return
                    }
                }
                // Reached when the response, its result or the result list is null or empty: the
                // list shows no rows.
                searchResults.value = ArrayList()
            } else if (state is EmptyResult) {
                (target as AutoCompleteSearchViewModel).searchResults.value = ArrayList()
            } else if (state is ErrorResult) {
                // Only the two connectivity messages trigger a retry. Any other message, or a null
                // throwable, returns and leaves searchResults untouched.
                if (state.throwable?.message != "ERROR_INTERNETCONNECTION" &&
                    state.throwable?.message != "ERROR_TIMEOUT"
                ) {
                    return
                }
                // The retry reruns the search for the query in extra on the IO dispatcher.
                val viewModel = target as AutoCompleteSearchViewModel
                val query = extra as String?
                viewModel.viewModelScope.launch(Dispatchers.IO, block = AutoCompleteSearchTask(viewModel, query, null))
            }

            else -> if (state is AppInstalledEvent) {
                // A response whose status equals error, ignoring case, opens nothing. A null
                // response has a null status, which passes this check, but it then yields a null
                // type, so nothing opens either.
                val response = state.data as ContentTypeResponse?
                if (!(response?.status).equals("error", ignoreCase = true)) {
                    val type = (state.data as ContentTypeResponse?)?.result?.contentType?.type
                    if (type != null) {
                        (target as ContentNavigator).openContent(type, extra as ContentLink?)
                    }
                }
            }
        }
    }

    /**
     * Processes collected values based on collector type.
     * Dispatches to the appropriate handler method.
     */
    override suspend fun emit(value: Any?) {
        // The kind is checked twice: here to pick the handler by value type, then again inside the
        // handler. A value that does not fit the cast for its group throws here, while a null
        // value passes through.
        when (kind) {
            0, 1, 3, 4, 9, 10 -> handleState(value as ApiResult?)
            2, 5, 6, 7, 8 -> handleResource(value as Resource<*>?)
            else -> handleEvent(value as FeedState<*>?)
        }
    }

    /**
     * Builds a kind 4 collector, with the feed view model as target and the section header as
     * extra.
     */
    constructor(header: String, viewModel: RecognitionFeedViewModel) : this(4, viewModel, header)
}
