package search

/** Search state after the query is cleared and the search screen closed. */
class SearchResetState
