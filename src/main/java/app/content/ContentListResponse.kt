package app.content

/** A page of contents (popular, recently published, must-read, ...) from the back end. */
class ContentListResponse(val listOfItem: List<ContentItem?>? = null)
