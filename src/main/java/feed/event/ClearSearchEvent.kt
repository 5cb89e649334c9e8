package feed.event

/** Posted on UserEventBus when a file source is left, so its lists drop their search. */
class ClearSearchEvent {
    @JvmField
    var clearText: Boolean = false
}
