package events

/** A change to the feed item [feedId] that its screens should refresh. */
class FeedEvent(val feedId: String?)
