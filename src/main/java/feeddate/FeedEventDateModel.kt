package feeddate

/**
 * An event post's dates as the feed shows them in the user's time zone, with the feed row
 * ([position]) and, inside a grouped timeline, the child post ([childPosition]) they belong to.
 */
class FeedEventDateModel(
    @JvmField val aheadBehindString: String,
    @JvmField val startDate: String,
    @JvmField val endDate: String,
    @JvmField val monthDate: String,
    @JvmField val startDateConvertedRaw: String,
    @JvmField val endDateConvertedRaw: String,
    @JvmField var position: Int = 0,
    @JvmField var childPosition: Int = 0
)
