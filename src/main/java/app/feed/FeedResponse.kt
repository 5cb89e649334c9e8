package app.feed

import app.content.ContentItem

/** A page of feed contents of the home tiles. */
class FeedResponse(val listOfItems: List<ContentItem?>? = null)
