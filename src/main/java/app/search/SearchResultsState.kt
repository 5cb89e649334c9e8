package app.search

/** What the global search's result list shows: the rows, or the empty state, and the suggested term. */
class SearchResultsState(
    val hasSuggestedTerm: Boolean = false,
    val hasNoData: Boolean = false,
    val suggestedTerm: String? = null,
    val results: ArrayList<SearchResultItem>? = null,
    val hasError: Boolean = false,
    val searchTerm: String? = null,
    val isSearching: Boolean = false
)
