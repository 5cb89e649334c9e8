package feed.event

/**
 * Posted when a config sync switches the feed: loading is true when it is switched off, and
 * feedOn holds the new state.
 */
class FeedModeEvent {
    @JvmField
    var loading = false

    @JvmField
    var feedOn = false
}
