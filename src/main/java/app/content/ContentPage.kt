package app.content

/** One page of a content search: its items and the token of the next page (none on the last). */
class ContentPage(
    val listOfItems: List<ContentItem?>? = null,
    val nextPageToken: String? = null
)
