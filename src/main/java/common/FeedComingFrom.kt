package common

/** Which screen hosts a feed list; passed to the feed as "feedComingfrom". */
enum class FeedComingFrom {
    CONTENT
}
