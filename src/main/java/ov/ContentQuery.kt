package ov

/** A people search request, sent as JSON: a page of [pageSize] from [startIndex], sorted and filtered. */
data class ContentQuery(
    val pageSize: Int? = null,
    val startIndex: Int? = null,
    val sortKey: String? = null,
    val query: String? = null,
    val noCache: Boolean? = null,
    val noCacheTime: Boolean? = null,
    val department: String? = null,
    val location: String? = null
)
