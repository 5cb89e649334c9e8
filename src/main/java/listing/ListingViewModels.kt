/*
 * Declares the paged-list view models for page categories, the pages of a category and site lists.
 * Each adds only its own paging cursor to PagedListViewModel. Each is paired with a task that
 * publishes a page's rows and a task that reports a failed load.
 */
package listing

import results.ErrorResult

/** The page categories of a site (paged by token). */
class PageCategoryViewModel : PagedListViewModel() {
    var nextPageToken: String? = null
}

/** The pages of a category (paged by page number). */
class PageListingViewModel : PagedListViewModel() {
    var nextPage: String? = null
}

/** A list of sites (paged by token). */
class SiteListViewModel : PagedListViewModel() {
    var nextPageToken: String? = null
}

/**
 * After listData receives the rows, the task returns the success flag as its result.
 */
class PageListLambda(viewModel: PageCategoryViewModel, list: ArrayList<Any?>, completion: Any?, success: Boolean) :
    PublishListTask(viewModel, list, success)

/**
 * Only result.throwable is passed on. ListErrorTask uses a generic throwable when it is null and
 * counts a non-empty list as a failed load-more.
 */
class PageListErrorLambda(viewModel: PageCategoryViewModel, result: ErrorResult, list: ArrayList<Any?>, completion: Any?) :
    ListErrorTask(viewModel, result.throwable, list)

class PageListingLambda(viewModel: PageListingViewModel, list: ArrayList<Any?>, completion: Any?, success: Boolean) :
    PublishListTask(viewModel, list, success)

class PageListingErrorLambda(viewModel: PageListingViewModel, result: ErrorResult, list: ArrayList<Any?>, completion: Any?) :
    ListErrorTask(viewModel, result.throwable, list)

class SiteListLambda(viewModel: SiteListViewModel, list: ArrayList<Any?>, completion: Any?, success: Boolean) :
    PublishListTask(viewModel, list, success)

class SiteListErrorLambda(viewModel: SiteListViewModel, result: ErrorResult, list: ArrayList<Any?>, completion: Any?) :
    ListErrorTask(viewModel, result.throwable, list)
