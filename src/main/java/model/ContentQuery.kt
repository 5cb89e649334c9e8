package model

/**
 * A query of a site's contents, or of the options of a site content filter: the content [type]
 * ("page", "event", "album", or null for all), where the page starts, the search text and the
 * filters, sent as query parameters. For the option searches [limit] carries the offset.
 */
data class ContentQuery(
    var siteId: String? = null,
    var type: String? = null,
    var offset: Int = 0,
    var limit: Int = 0,
    var isSiteFilter: Boolean = false,
    var searchString: String? = null,
    var peopleId: String? = null,
    var publishStartDateSpan: String? = null,
    var filter: String? = null,
    var contentSubType: String? = null,
    var pageCategoryId: String? = null
) {
    /** The query parameters of a content listing: only the values that are set. */
    fun toParams(pageSize: Int): Map<String, Any> {
        val params = HashMap<String, Any>()
        type?.let { params["type"] = it }
        params["skip"] = offset
        params["size"] = pageSize
        searchString?.takeIf { it.isNotEmpty() }?.let { params["term"] = it }
        peopleId?.let { params["authoredBy"] = it }
        publishStartDateSpan?.let { params["publishStartDateSpan"] = it }
        filter?.let { params["filter"] = it }
        contentSubType?.let { params["contentSubType"] = it }
        pageCategoryId?.let { params["category"] = it }
        return params
    }
}
